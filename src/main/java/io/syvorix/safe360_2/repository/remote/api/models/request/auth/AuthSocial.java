/*
 * Jackson request body with "social", "token" and an optional "guestData" object, which the
 * two-argument constructor leaves null.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth;

public class AuthSocial {

	@JsonProperty("social")
	private String social;

	@JsonProperty("token")
	private String token;

	@JsonProperty("guestData")
	private GuestAuth guestData;

	public AuthSocial(String social, String token) {
        this.social = social;
        this.token = token;
    }

	public AuthSocial(String social, String token, GuestAuth guestAuth) {
		this.social = social;
		this.token = token;
		this.guestData = guestAuth;
	}

	/**
	 * The string form shows social and token but not guestData.
	 */
	@Override
 	public String toString(){
		return 
			"AuthSocial{" + 
			"social = '" + social + '\'' + 
			",token = '" + token + '\'' + 
			"}";
		}
}
