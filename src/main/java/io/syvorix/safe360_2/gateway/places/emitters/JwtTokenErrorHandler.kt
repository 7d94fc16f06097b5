package io.syvorix.safe360_2.gateway.places.emitters

import io.reactivex.functions.Consumer

/**
 * Prints the stack trace and does nothing else.
 */
object JwtTokenErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    /**
     * The Java-style name PlaceRepository reads this object under.
     */
    val instance: JwtTokenErrorHandler
        get() = this
}
