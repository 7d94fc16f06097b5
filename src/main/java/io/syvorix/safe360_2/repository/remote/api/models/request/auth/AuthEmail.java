/*
 * Jackson request body written as {"email": ...}; the value is fixed at construction and has no
 * setter.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AuthEmail {

	@JsonProperty("email")
	private String email;

	public AuthEmail(String email) {
        this.email = email;
    }

	@Override
 	public String toString(){
		return 
			"AuthEmail{" + 
			"email = '" + email + '\'' + 
			"}";
		}
}
