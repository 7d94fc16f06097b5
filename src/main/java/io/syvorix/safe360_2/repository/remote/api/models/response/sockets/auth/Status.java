/*
 * Carries an auth key, a user id and a message from a socket login status, and both Gson and
 * Jackson can read it.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * These fields carry SerializedName and Expose but no Jackson names. Jackson sees them through the getters as
 * authKey, userId and message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Status {

	/**
	 * Expose only matters when Gson is built to exclude fields without it; a plain Gson instance
	 * reads these fields either way.
	 */
	@SerializedName("auth_key")
	@Expose
	private String authKey;
	/**
	 * Integer rather than int, so a missing user_id stays null instead of becoming 0.
	 */
	@SerializedName("user_id")
	@Expose
	private Integer userId;
	@SerializedName("message")
	@Expose
	private String message;

	/**
	 * Jackson needs this no-argument constructor to create an empty instance before filling its
	 * fields.
	 */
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
