package io.syvorix.safe360_2.utils

import io.syvorix.safe360_2.util2.UserPreferences

/**
 * The user preferences under the name the places and contacts screens give them.
 */
typealias SafeControlPreferences = UserPreferences
