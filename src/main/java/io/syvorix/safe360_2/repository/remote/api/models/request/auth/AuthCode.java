/*
 * Request body that Jackson writes with the keys "code" and "session". Only session has a setter
 * and getter, so code is set only through the two-argument constructor.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AuthCode {

	@JsonProperty("code")
	private String code;

	public AuthCode() {
    }

	@JsonProperty("session")
	private String session;

	public void setSession(String session) {
		this.session = session;
	}

	public String getSession() {
		return session;
	}

	@Override
 	public String toString(){
		return 
			"AuthCode{" + 
			"code = '" + code + '\'' + 
			",session = '" + session + '\'' + 
			"}";
		}

	public AuthCode(String code, String session) {
        this.code = code;
        this.session = session;
    }
}
