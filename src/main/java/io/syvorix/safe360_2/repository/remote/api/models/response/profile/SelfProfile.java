/*
 * Describes a profile as Jackson reads it from JSON: image, name, last location, location sharing
 * state and its update time, id, battery level and charging state, with unknown keys skipped. The
 * same object can be parcelled. writeToParcel and the Parcel constructor must walk the fields in
 * one shared order, and the nested LastLocation2 is parcelled through its own CREATOR.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SelfProfile implements Parcelable{

	/**
	 * Android looks up this static field to recreate instances from a Parcel.
	 */
	public static final Creator<SelfProfile> CREATOR = new SelfProfileCreator();
	@JsonProperty("image")
	private String image;

	@JsonProperty("name")
	private String name;

	@JsonProperty("lastLocation")
	private LastLocation2 lastLocation;

	@JsonProperty("locShareStatus")
	private boolean locShareStatus;

	@JsonProperty("id")
	private int id;

	@JsonProperty("batteryLvl")
	private int batteryLvl;

	@JsonProperty("locShareStatusUpdAt")
	private String locShareStatusUpdAt;

	/**
	 * The JSON key is is_charging, while the accessors are isIsCharging and setIsCharging.
	 */
	@JsonProperty("is_charging")
	private boolean isCharging;

	public SelfProfile() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes: image, name, lastLocation, the share
	 * flag, id, battery level, the update time, then the charging flag. Any mismatch shifts every
	 * later value.
	 */
	protected SelfProfile(Parcel in) {
		image = in.readString();
		name = in.readString();
		// Uses LastLocation2's class loader to resolve the class name that writeParcelable stores;
		// a location written as null comes back as null.
		lastLocation = in.readParcelable(LastLocation2.class.getClassLoader());
		// Booleans travel as one byte, and any non-zero byte reads as true.
		locShareStatus = in.readByte() != 0;
		id = in.readInt();
		batteryLvl = in.readInt();
		locShareStatusUpdAt = in.readString();
		isCharging = in.readByte() != 0;
	}

	public int getBatteryLvl() {
		return batteryLvl;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public LastLocation2 getLastLocation() {
		return lastLocation;
	}

	public String getLocShareStatusUpdAt() {
		return locShareStatusUpdAt;
	}

	public String getName() {
		return name;
	}

	public boolean isIsCharging() {
		return isCharging;
	}

	public boolean isLocShareStatus() {
		return locShareStatus;
	}

	public void setBatteryLvl(int batteryLvl) {
		this.batteryLvl = batteryLvl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIsCharging(boolean isCharging) {
		this.isCharging = isCharging;
	}

	public void setLastLocation(LastLocation2 lastLocation) {
		this.lastLocation = lastLocation;
	}

	public void setLocShareStatus(boolean locShareStatus) {
		this.locShareStatus = locShareStatus;
	}

	public void setLocShareStatusUpdAt(String locShareStatusUpdAt) {
		this.locShareStatusUpdAt = locShareStatusUpdAt;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return
				"SelfProfile{" +
						"image = '" + image + '\'' +
						",name = '" + name + '\'' +
						",lastLocation = '" + lastLocation + '\'' +
						",locShareStatus = '" + locShareStatus + '\'' +
						",id = '" + id + '\'' +
						",batteryLvl = '" + batteryLvl + '\'' +
						",locShareStatusUpdAt = '" + locShareStatusUpdAt + '\'' +
						",is_charging = '" + isCharging + '\'' +
						"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(image);
		dest.writeString(name);
		dest.writeParcelable(lastLocation, flags);
		// A Parcel here carries booleans as a single byte, written as 1 or 0.
		dest.writeByte((byte) (locShareStatus ? 1 : 0));
		dest.writeInt(id);
		dest.writeInt(batteryLvl);
		dest.writeString(locShareStatusUpdAt);
		dest.writeByte((byte) (isCharging ? 1 : 0));
	}
}
