package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * A member's online state as the socket sends it on gr:get:status. position is the member's row on
 * the device; it is not part of the payload and not compared.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusOnline {

	@SerializedName("user_id")
	@Expose
	private Integer userId;
	@SerializedName("isOnline")
	@Expose
	private Boolean isOnline;
	@SerializedName("image")
	@Expose
	private String image;
	@SerializedName("lastTimeOnline")
	@Expose
	private String lastTimeOnline;

	private transient int position;

	public StatusOnline() {
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Boolean getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(Boolean isOnline) {
		this.isOnline = isOnline;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLastTimeOnline() {
		return lastTimeOnline;
	}

	public void setLastTimeOnline(String lastTimeOnline) {
		this.lastTimeOnline = lastTimeOnline;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		StatusOnline that = (StatusOnline) o;
		return Objects.equals(userId, that.userId) &&
				Objects.equals(isOnline, that.isOnline) &&
				Objects.equals(image, that.image) &&
				Objects.equals(lastTimeOnline, that.lastTimeOnline);
	}

	@Override
	public int hashCode() {
		return Objects.hash(userId, isOnline, image, lastTimeOnline);
	}

	@Override
	public String toString() {
		return "StatusOnline{user_id = '" + userId + "',isOnline = '" + isOnline + "',image = '" + image
				+ "',lastTimeOnline = '" + lastTimeOnline + "'}";
	}
}
