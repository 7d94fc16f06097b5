/*
 * An enum with exactly two constants, CREATE and UPDATE.
 */
package io.syvorix.safe360_2.location.place

enum class SaveMode { CREATE, UPDATE }
