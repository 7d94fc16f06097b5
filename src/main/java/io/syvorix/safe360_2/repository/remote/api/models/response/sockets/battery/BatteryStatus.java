package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * A member's battery as the socket sends it on battery:get. position is the member's row on the
 * device; it is not part of the payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatteryStatus {

	@SerializedName("user_id")
	@Expose
	private Integer userId;
	@SerializedName("battery_lvl")
	@Expose
	private Integer level;
	@SerializedName("is_charging")
	@Expose
	private Boolean isCharging;

	private transient int position;

	public BatteryStatus() {
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * Members are keyed by their user id, so this is the same id as getUserId.
	 */
	public Integer getMemberId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Boolean isCharging() {
		return isCharging;
	}

	public void setIsCharging(Boolean isCharging) {
		this.isCharging = isCharging;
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
		BatteryStatus that = (BatteryStatus) o;
		return Objects.equals(userId, that.userId) &&
				Objects.equals(level, that.level) &&
				Objects.equals(isCharging, that.isCharging);
	}

	@Override
	public int hashCode() {
		return Objects.hash(userId, level, isCharging);
	}

	@Override
	public String toString() {
		return "BatteryStatus{user_id = '" + userId + "',battery_lvl = '" + level + "',is_charging = '" + isCharging + "'}";
	}
}
