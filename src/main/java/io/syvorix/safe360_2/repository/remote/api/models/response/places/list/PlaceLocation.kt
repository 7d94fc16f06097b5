package io.syvorix.safe360_2.repository.remote.api.models.response.places.list

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Coordinates of a place. Both stay null when their key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceLocation(
    @field:JsonProperty("latitude")
    var latitude: Double? = null,
    @field:JsonProperty("longitude")
    var longitude: Double? = null
) : Parcelable {

    /**
     * Short names for the same coordinates.
     */
    val lat: Double?
        get() = latitude

    val lng: Double?
        get() = longitude

    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceLocation> {
        override fun createFromParcel(parcel: Parcel): PlaceLocation {
            return PlaceLocation(parcel)
        }

        override fun newArray(size: Int): Array<PlaceLocation?> {
            return arrayOfNulls(size)
        }
    }
}
