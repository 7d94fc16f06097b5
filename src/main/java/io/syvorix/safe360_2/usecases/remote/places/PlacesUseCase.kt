package io.syvorix.safe360_2.usecases.remote.places

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor

/**
 * The place writes under the name the places screens use.
 */
typealias PlacesUseCase = PlacesWriteInteractor
