/*
 * Holds a jwt string plus hasGuestAccount and registration flags that Jackson reads from keys of
 * the same names, ignoring any others. Only jwt goes into a Parcel, so both flags are false in a
 * copy rebuilt by JWTokenCreator.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JWToken implements Parcelable {

    @JsonProperty("hasGuestAccount")
    private boolean hasGuestAccount;
    @JsonProperty("jwt")
    private String jwt;
    @JsonProperty("registration")
    private boolean registration;

    /**
     * Leaves both flags at their default of false.
     */
    public JWToken(String jwt) {
        this.jwt = jwt;
    }

    public JWToken(String jwt, boolean registration) {
        this.jwt = jwt;
        this.registration = registration;
    }

    public String getJwt() {
        return jwt;
    }

    public boolean isHasGuestAccount() {
        return hasGuestAccount;
    }

    public boolean isRegistration() {
        return registration;
    }

    public void setHasGuestAccount(boolean hasGuestAccount) {
        this.hasGuestAccount = hasGuestAccount;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    @Override
    public String toString() {
        // Prints jwt and registration only; hasGuestAccount is left out.
        return "JWToken{" +
                "jwt='" + jwt + '\'' +
                ", registration=" + registration +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only jwt is written, and the Parcel constructor reads exactly this one string back, so
        // any field added here must be read there in the same order.
        dest.writeString(this.jwt);
    }

    public JWToken() {
    }

    protected JWToken(Parcel in) {
        this.jwt = in.readString();
    }

    public static final Parcelable.Creator<JWToken> CREATOR = new JWTokenCreator();
}
