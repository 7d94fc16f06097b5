package io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A member as listed for one place, with the place's arrive and leave notification flags.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceMember(
    @field:JsonProperty("memberId")
    var memberId: Int? = null,
    @field:JsonProperty("name")
    var name: String? = null,
    @field:JsonProperty("image")
    var image: String? = null,
    @field:JsonProperty("arriving")
    var arriving: Boolean? = null,
    @field:JsonProperty("leaving")
    var leaving: Boolean? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(memberId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeValue(arriving)
        parcel.writeValue(leaving)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceMember> {
        override fun createFromParcel(parcel: Parcel): PlaceMember {
            return PlaceMember(parcel)
        }

        override fun newArray(size: Int): Array<PlaceMember?> {
            return arrayOfNulls(size)
        }
    }
}
