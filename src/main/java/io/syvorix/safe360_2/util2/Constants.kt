package io.syvorix.safe360_2.util2

/**
 * The constants the member requests read (LANGUAGE), under this package's name.
 */
typealias Constants = io.syvorix.safe360_2.utils.Constants
