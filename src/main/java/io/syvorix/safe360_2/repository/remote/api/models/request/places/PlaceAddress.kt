/*
 * Holds a place's address, location, notify radius and display fields, read from JSON by Jackson
 * and passed between Android components as a Parcelable. The parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so adding or reordering a property means
 * changing both together.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.places

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation

/**
 * Place address model
 *
 * @property place_id Place ID
 * @property address Address string
 * @property location Place location
 * @property notifyRadius Place notify radius
 * @see PlaceLocation
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceAddress(
    @field:JsonProperty("place_id")
    var place_id: Int? = null,
    @field:JsonProperty("address")
    var address: String? = null,
    @field:JsonProperty("location")
    var location: PlaceLocation? = null,
    @field:JsonProperty("notifyRadius")
    var notifyRadius: Int? = null,
    var normalUrl: String? = null,
    var color: String? = null
) : Parcelable {
    /**
     * readValue restores the boxed Int written by writeValue, null included, which a plain readInt
     * could not represent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readParcelable(PlaceLocation::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(place_id)
        parcel.writeString(address)
        // location is written as its own nested Parcelable and read back with PlaceLocation's
        // class loader.
        parcel.writeParcelable(location, flags)
        parcel.writeValue(notifyRadius)
        parcel.writeString(normalUrl)
        parcel.writeString(color)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlaceAddress> {
        override fun createFromParcel(parcel: Parcel): PlaceAddress {
            return PlaceAddress(parcel)
        }

        override fun newArray(size: Int): Array<PlaceAddress?> {
            return arrayOfNulls(size)
        }
    }
}
