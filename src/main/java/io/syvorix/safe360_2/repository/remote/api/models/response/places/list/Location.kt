package io.syvorix.safe360_2.repository.remote.api.models.response.places.list

/**
 * The place coordinates under the name some screens import.
 */
typealias Location = PlaceLocation
