package io.syvorix.safe360_2.repository.remote.api.models.request.places

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of PUT places/user/: the arrive and leave notifications of one member for one place.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LinkUserToPlace(
    @field:JsonProperty("memberId")
    var memberId: Int? = null,
    @field:JsonProperty("placeId")
    var placeId: Int? = null,
    @field:JsonProperty("arriving")
    var arriving: Boolean? = null,
    @field:JsonProperty("leaving")
    var leaving: Boolean? = null
)
