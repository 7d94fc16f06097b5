package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth;

import c.g.c.a.a_2;
import c.g.c.a.c_2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * These fields carry c_2 and a_2 but no Jackson names. Jackson sees them through the getters as
 * authKey, userId and message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Status {

	@c_2("auth_key")
	@a_2
	private String authKey;
	/**
	 * Integer rather than int, so a missing user_id stays null instead of becoming 0.
	 */
	@c_2("user_id")
	@a_2
	private Integer userId;
	@c_2("message")
	@a_2
	private String message;

	public Status() {
	}

	public Status(String authKey, Integer userId, String message) {
		this.authKey = authKey;
		this.userId = userId;
		this.message = message;
	}

	public String getAuthKey() {
		return authKey;
	}

	public String getMessage() {
		return message;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return
				"User{" +
						"auth_key = '" + authKey + '\'' +
						",user_id = '" + userId + '\'' +
						",message = '" + message + '\'' +
						"}";
	}
}
