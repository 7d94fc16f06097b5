/*
 * Jackson request body with one "login" field, which stays null until setLogin supplies the value.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginRequest {

    @JsonProperty("login")
    private String login;

    public void setLogin(String email) {
        this.login = email;
    }

    @Override
    public String toString() {
        return
                "LoginRequest{" +
                        ",login = '" + login + '\'' +
                        "}";
    }

}
