package io.syvorix.safe360_2.utils.enums

import io.syvorix.safe360_2.location.place.SaveMode

/**
 * Whether the place screen creates or updates: the SaveMode the lists put in the intent.
 */
typealias TypePlaceScreen = SaveMode
