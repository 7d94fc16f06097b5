/*
 * Holds the current JWToken in memory; it is null until setToken is called.
 */
package io.syvorix.safe360_2.events;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

public class UserSession {

    private JWToken token;


    public void setToken(JWToken token) {
        this.token = token;
    }

    public JWToken getToken() {
        return token;
    }
}
