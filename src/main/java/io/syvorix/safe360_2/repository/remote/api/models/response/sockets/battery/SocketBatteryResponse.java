package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payload of battery:get: either an error or a battery; both are null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocketBatteryResponse {

	@SerializedName("error")
	@Expose
	private String error;
	@SerializedName("battery")
	@Expose
	private BatteryStatus battery;

	public String getError() {
		return error;
	}

	public BatteryStatus getBattery() {
		return battery;
	}

	@Override
	public String toString() {
		return "SocketBatteryResponse{error = '" + error + "',battery = '" + battery + "'}";
	}
}
