package io.syvorix.safe360_2.repository.remote.api.models.request.guest;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body for guest login and the guest decision; also sent as guestData inside AuthSocial.
 */
public class GuestAuth {

	@JsonProperty("deviceId")
	private String deviceId;

	@JsonProperty("platform")
	private String platform;

	public GuestAuth(String deviceId, String platform) {
		this.deviceId = deviceId;
		this.platform = platform;
	}

	@Override
 	public String toString(){
		return
			"GuestAuth{" +
			"deviceId = '" + deviceId + '\'' +
			",platform = '" + platform + '\'' +
			"}";
		}
}
