/*
 * Jackson maps one page of place models, predefined places and paging meta, skipping unknown JSON
 * keys; packSize combines the two private checks into a count of the place lists that hold
 * entries.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.places.list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.syvorix.safe360_2.util2.ValueChecks

@JsonIgnoreProperties(ignoreUnknown = true)
data class PagePlacesAndPredefinedDTO(
    @field:JsonProperty("models")
    var models: List<PlaceDTO>? = null,

    @field:JsonProperty("predefined")
    var predefined: List<PlaceDTO>? = null,

    @field:JsonProperty("meta")
    var meta: PagingMeta? = null
) {

  private fun hasPredefinedAndModel(): Boolean =
      !ValueChecks.isEmptyList(models) && !ValueChecks.isEmptyList(predefined)

  private fun hasSomething(): Boolean =
      !ValueChecks.isEmptyList(models) || !ValueChecks.isEmptyList(predefined)

  // number of non-empty lists among models and predefined
  fun packSize(): Int {
    // For example, with models empty and predefined holding three places, hasPredefinedAndModel
    // fails but hasSomething passes, so the result is 1.
    return if (hasPredefinedAndModel()) 2 else if (hasSomething()) 1 else 0
  }
}
