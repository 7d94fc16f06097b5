package io.syvorix.safe360_2.repository.remote.api.models.request.push;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of notification/register and notification/unregister: the device's push token.
 */
public class DeviceTokenRequest {

	@JsonProperty("token")
	private String token;

	public DeviceTokenRequest(String token) {
		this.token = token;
	}

	@Override
 	public String toString(){
		return
			"DeviceTokenRequest{" +
			"token = '" + token + '\'' +
			"}";
		}
}
