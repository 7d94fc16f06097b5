package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payload of gr:get:coor: either an error or a location; both are null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocketLocationResponse {

	@SerializedName("error")
	@Expose
	private String error;
	@SerializedName("location")
	@Expose
	private SocketLocation location;

	public String getError() {
		return error;
	}

	public SocketLocation getLocation() {
		return location;
	}

	@Override
	public String toString() {
		return "SocketLocationResponse{error = '" + error + "',location = '" + location + "'}";
	}
}
