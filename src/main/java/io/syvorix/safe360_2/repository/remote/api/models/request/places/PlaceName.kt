package io.syvorix.safe360_2.repository.remote.api.models.request.places

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Place name model, the body of PUT places/edit/name
 *
 * @property place_id Place ID
 * @property place_name Place name
 * @property placeIconId Place icon ID
 * @property placeIconBackground Place icon background colour
 * @property url Place icon URL
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceName(
    @field:JsonProperty("place_id")
    var place_id: Int? = null,
    @field:JsonProperty("place_name")
    var place_name: String? = null,
    @field:JsonProperty("placeIconId")
    var placeIconId: Int? = null,
    @field:JsonProperty("placeIconBackground")
    var placeIconBackground: String? = null,
    @field:JsonProperty("url")
    var url: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(place_id)
        parcel.writeString(place_name)
        parcel.writeValue(placeIconId)
        parcel.writeString(placeIconBackground)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceName> {
        override fun createFromParcel(parcel: Parcel): PlaceName {
            return PlaceName(parcel)
        }

        override fun newArray(size: Int): Array<PlaceName?> {
            return arrayOfNulls(size)
        }
    }
}
