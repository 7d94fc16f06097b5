/*
 * Holds a member's last reported position as nullable longitude and latitude Floats, filled from
 * JSON through the Gson and Jackson annotations and passed between Android components as a
 * Parcelable. The parcel constructor reads the two values back in the same order writeToParcel
 * writes them, and LastLocationCreator builds instances through that constructor.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Unknown JSON keys are skipped by Jackson instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastLocation implements Parcelable {

    @Expose
    @SerializedName("longitude")
    private Float longitude;
    @Expose
    @SerializedName("latitude")
    private Float latitude;

    public LastLocation() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LastLocation that = (LastLocation) o;
        return Objects.equals(longitude, that.longitude) &&
                Objects.equals(latitude, that.latitude);
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(longitude, latitude);
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue tags each value with its type, so a null coordinate survives the round trip;
        // longitude must stay first to match the parcel constructor.
        parcel.writeValue(this.longitude);
        parcel.writeValue(this.latitude);
    }

    /**
     * Takes longitude before latitude, the reverse of the LatLng argument order.
     */
    public LastLocation(Float longitude, Float latitude) {
        super();
        this.longitude = longitude;
        this.latitude = latitude;
    }

    protected LastLocation(Parcel in) {
        this.longitude = (Float) in.readValue(Float.class.getClassLoader());
        this.latitude = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Parcelable.Creator<LastLocation> CREATOR = new LastLocationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

}
