package io.syvorix.safe360_2.repository.remote.api.models.response.places.list

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

/**
 * One place: the body and the answer of the place calls, and the "place" extra of intents.
 * placeImage is the loaded icon; it is not part of the JSON, the parcel or equals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceDTO(
    @field:JsonProperty("id")
    var id: Int? = null,
    @field:JsonProperty("name")
    var name: String? = null,
    @field:JsonProperty("address")
    var address: String? = null,
    @field:JsonProperty("location")
    var location: PlaceLocation? = null,
    @field:JsonProperty("notifyRadius")
    var notifyRadius: Int? = null,
    @field:JsonProperty("placeIconId")
    var placeIconId: Int? = null,
    @field:JsonProperty("placeIconBackground")
    var placeIconBackground: String? = null,
    @field:JsonProperty("normalUrl")
    var normalUrl: String? = null,
    @field:JsonProperty("activeUrl")
    var activeUrl: String? = null,
    @field:JsonProperty("is_hidden")
    var is_hidden: Boolean = false,
    @field:JsonProperty("isDefault")
    var isDefault: Boolean = false,
    @field:JsonProperty("placeType")
    var placeType: Int? = null,
    @field:JsonProperty("eventType")
    var eventType: Int? = null,
    @field:JsonProperty("members")
    var members: List<PlaceMember?>? = null
) : Parcelable {

    @Transient
    @JsonIgnore
    var placeImage: Bitmap? = null

    /**
     * The location as a LatLng, or null while either coordinate is missing.
     */
    val latLng: LatLng?
        get() {
            val lat = location?.latitude ?: return null
            val lng = location?.longitude ?: return null
            return LatLng(lat, lng)
        }

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PlaceLocation::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(PlaceMember.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeParcelable(location, flags)
        parcel.writeValue(notifyRadius)
        parcel.writeValue(placeIconId)
        parcel.writeString(placeIconBackground)
        parcel.writeString(normalUrl)
        parcel.writeString(activeUrl)
        parcel.writeByte(if (is_hidden) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeValue(placeType)
        parcel.writeValue(eventType)
        parcel.writeTypedList(members)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceDTO> {
        override fun createFromParcel(parcel: Parcel): PlaceDTO {
            return PlaceDTO(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDTO?> {
            return arrayOfNulls(size)
        }
    }
}
