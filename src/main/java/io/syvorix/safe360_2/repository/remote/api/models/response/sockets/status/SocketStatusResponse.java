package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payload of gr:get:status; statusOnline is null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocketStatusResponse {

	@SerializedName("statusOnline")
	@Expose
	private StatusOnline statusOnline;

	public StatusOnline getStatusOnline() {
		return statusOnline;
	}

	@Override
	public String toString() {
		return "SocketStatusResponse{statusOnline = '" + statusOnline + "'}";
	}
}
