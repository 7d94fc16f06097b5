package io.syvorix.safe360_2.repository.remote.api.models.response.places.list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Paging counters of a places page; page counts from 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PagingMeta(
    @field:JsonProperty("page")
    var page: Int? = null,
    @field:JsonProperty("totalPages")
    var totalPages: Int? = null
)
