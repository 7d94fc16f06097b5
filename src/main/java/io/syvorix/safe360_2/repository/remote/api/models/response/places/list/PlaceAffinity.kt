package io.syvorix.safe360_2.repository.remote.api.models.response.places.list

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The place a member is at. placeImage is the loaded icon; it is not part of the JSON or the
 * parcel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceAffinity(
    @field:JsonProperty("id")
    var id: Int? = null,
    @field:JsonProperty("name")
    var name: String? = null,
    @field:JsonProperty("is_hidden")
    var is_hidden: Boolean = false,
    @field:JsonProperty("placeIconBackground")
    var placeIconBackground: String? = null,
    @field:JsonProperty("normalUrl")
    var normalUrl: String? = null,
    @field:JsonProperty("activeUrl")
    var activeUrl: String? = null
) : Parcelable {

    @Transient
    @JsonIgnore
    var placeImage: Bitmap? = null

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeByte(if (is_hidden) 1 else 0)
        parcel.writeString(placeIconBackground)
        parcel.writeString(normalUrl)
        parcel.writeString(activeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceAffinity> {
        override fun createFromParcel(parcel: Parcel): PlaceAffinity {
            return PlaceAffinity(parcel)
        }

        override fun newArray(size: Int): Array<PlaceAffinity?> {
            return arrayOfNulls(size)
        }
    }
}
