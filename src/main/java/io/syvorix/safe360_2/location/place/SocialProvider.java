/*
 * Enumerates two social providers; getName returns the constant name, for example "GOOGLE".
 */
package io.syvorix.safe360_2.location.place;

public enum SocialProvider {
    GOOGLE, FACEBOOK;

    public String getName() {
        return name();
    }

}
