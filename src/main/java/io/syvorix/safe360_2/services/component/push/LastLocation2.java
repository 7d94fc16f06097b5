/*
 * Holds a latitude and longitude pair that Gson fills from JSON by field name and that moves
 * between Android components as a Parcel, rebuilt through LastLocationCreator.
 */
package io.syvorix.safe360_2.services.component.push;

import android.os.Parcel;
import android.os.Parcelable;

public class LastLocation2 implements Parcelable {

	@com.google.gson.annotations.SerializedName("latitude")
	private double latitude;

	@com.google.gson.annotations.SerializedName("longitude")
	private double longitude;

  /**
   * Gson can build instances through this constructor; both coordinates stay 0.0 until filled.
   */
  public LastLocation2() {

  }

  public double getLatitude() {
		return latitude;
	}

  public double getLongitude() {
		return longitude;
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
		// Latitude is written first and longitude second; the Parcel constructor must read in this
		// same order.
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

  protected LastLocation2(Parcel in) {
		latitude = in.readDouble();
		longitude = in.readDouble();
	}

  public static final Creator<LastLocation2> CREATOR = new LastLocationCreator();
}
