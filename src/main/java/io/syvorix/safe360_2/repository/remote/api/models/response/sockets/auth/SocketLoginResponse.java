/*
 * Holds a socket login reply that Jackson builds from JSON, with an error string alongside nested
 * user and status objects; keys outside these three are ignored.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocketLoginResponse {

	/**
	 * Each of the three fields stays null when its key is missing from the JSON.
	 */
	@JsonProperty("error")
	private String error;

	@JsonProperty("user")
	private User user;

	@JsonProperty("status")
	private Status status;

	public String getError() {
		return error;
	}

	public Status getStatus() {
		return status;
	}

	public User getUser() {
		return user;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return
				"SocketLoginResponse{" +
						"error = '" + error + '\'' +
						",user = '" + user + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
