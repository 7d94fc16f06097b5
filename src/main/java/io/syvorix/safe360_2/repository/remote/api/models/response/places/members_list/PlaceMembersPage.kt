/*
 * One page of place members and its meta, read by Jackson from "models" and "meta"; both stay null
 * when those fields are missing.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list

import com.fasterxml.jackson.annotation.JsonProperty

data class PlaceMembersPage(@field:JsonProperty("models") val models: List<PlaceMember>? = null,
                            @field:JsonProperty("meta") val meta: PlaceMembersMeta? = null){
}
