/*
 * Jackson fills the icon items list from the JSON "items" field; it stays null when that field is
 * absent.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.places.icons

import com.fasterxml.jackson.annotation.JsonProperty

 class IconsList {

    @field:JsonProperty("items")
    val items: List<IconItem>? = null

    override fun toString(): String {
        return "IconsList{items = '$items'}"
    }

}
