package io.syvorix.safe360_2.usecases.remote.member

import io.syvorix.safe360_2.places.read.PlacesReadInteractor

/**
 * The member reads under the name the places screens use.
 */
typealias MemberUseCase = PlacesReadInteractor
