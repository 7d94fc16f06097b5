package io.syvorix.safe360_2.repository.remote.api.models.response.sockets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of a socket error event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocketError {

	@SerializedName("error")
	@Expose
	private String error;

	public String getError() {
		return error;
	}

	@Override
	public String toString() {
		return "SocketError{error = '" + error + "'}";
	}
}
