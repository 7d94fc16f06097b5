package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The signed-in user that auth:ok carries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("name")
	@Expose
	private String name;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return
				"User{" +
						"id = '" + id + '\'' +
						",name = '" + name + '\'' +
						"}";
	}
}
