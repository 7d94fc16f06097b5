/*
 * Holds a latitude and longitude pair that Jackson fills from JSON and that moves between Android
 * components as a Parcelable.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LastLocation2 implements Parcelable {

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel.
	 */
	public static final Creator<LastLocation2> CREATOR = new LastLocationCreator();
	@JsonProperty("latitude")
	private double latitude;

	@JsonProperty("longitude")
	private double longitude;

	public LastLocation2() {
	}

	/**
	 * Reads the two doubles in the order writeToParcel writes them; swapping either side swaps the
	 * coordinates.
	 */
	protected LastLocation2(Parcel in) {
		latitude = in.readDouble();
		longitude = in.readDouble();
	}

	@Override
	public String toString() {
		return
				"LastLocation{" +
						"latitude = '" + latitude + '\'' +
						",longitude = '" + longitude + '\'' +
						"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}
}
