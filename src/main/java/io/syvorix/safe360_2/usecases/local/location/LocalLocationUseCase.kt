package io.syvorix.safe360_2.usecases.local.location

import io.syvorix.safe360_2.geocode.GeocoderImpl

/**
 * The reverse geocoder under the name the places screens use.
 */
typealias LocalLocationUseCase = GeocoderImpl
