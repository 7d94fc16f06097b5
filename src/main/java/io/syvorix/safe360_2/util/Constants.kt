package io.syvorix.safe360_2.util

/**
 * The constants the place requests read (LANGUAGE), under this package's name.
 */
typealias Constants = io.syvorix.safe360_2.utils.Constants
