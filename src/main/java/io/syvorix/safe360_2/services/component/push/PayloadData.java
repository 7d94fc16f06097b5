/*
 * Carries the user part of a push message: Gson parses the JSON "user" value into it, and it is
 * then parceled into an Intent extra. Its nested LastLocation2 is parceled inside it, so the write
 * and read orders of both classes must stay matched.
 */
package io.syvorix.safe360_2.services.component.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PayloadData implements Parcelable {

	@com.google.gson.annotations.SerializedName("image")
	private String image;

	@com.google.gson.annotations.SerializedName("lastTimeOnline")
	private String lastTimeOnline;

	@com.google.gson.annotations.SerializedName("lastLocation")
	private LastLocation2 lastLocation;

	@com.google.gson.annotations.SerializedName("id")
	private int id;

	@com.google.gson.annotations.SerializedName("batteryLvl")
	private int batteryLevel;

	/**
	 * The JSON "is_charging" value is kept as an int, not as a boolean.
	 */
	@com.google.gson.annotations.SerializedName("is_charging")
	private int isCharging;

  public PayloadData() {

  }

  public int getId() {
		return id;
	}

  public LastLocation2 getLastLocation() {
		return lastLocation;
	}

  @Override
  public String toString() {
		return 
			"PayloadData{" + 
			"image = '" + image + '\'' + 
			",lastTimeOnline = '" + lastTimeOnline + '\'' + 
			",lastLocation = '" + lastLocation + '\'' + 
			",id = '" + id + '\'' + 
			",batteryLvl = '" + batteryLevel + '\'' +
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
		dest.writeString(lastTimeOnline);
		// writeParcelable records the nested object's class as well as its data, and it accepts a
		// null location.
		dest.writeParcelable(lastLocation, flags);
		dest.writeInt(id);
		dest.writeInt(batteryLevel);
		dest.writeInt(isCharging);
	}

  protected PayloadData(Parcel in) {
		image = in.readString();
		lastTimeOnline = in.readString();
		// The class loader given here lets the Parcel find LastLocation2 by the class name written
		// before its data.
		lastLocation = in.readParcelable(LastLocation2.class.getClassLoader());
		id = in.readInt();
		batteryLevel = in.readInt();
		isCharging = in.readInt();
	}

  public static final Creator<PayloadData> CREATOR = new PayloadDataCreator();
}
