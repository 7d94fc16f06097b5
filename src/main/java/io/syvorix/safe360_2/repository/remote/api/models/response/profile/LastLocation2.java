package io.syvorix.safe360_2.repository.remote.api.models.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LastLocation2 implements Parcelable {

	public static final Creator<LastLocation2> CREATOR = new LastLocationCreator();
	/**
	 * Latitude and longitude are held as ints, so any fractional part is not kept here.
	 */
	@JsonProperty("latitude")
	private int latitude;

	@JsonProperty("longitude")
	private int longitude;

	public LastLocation2() {
	}

	/**
	 * Reads latitude and then longitude, the order writeToParcel uses. Swapping either side
	 * transposes the coordinates.
	 */
	protected LastLocation2(Parcel in) {
		latitude = in.readInt();
		longitude = in.readInt();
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
		dest.writeInt(latitude);
		dest.writeInt(longitude);
	}
}
