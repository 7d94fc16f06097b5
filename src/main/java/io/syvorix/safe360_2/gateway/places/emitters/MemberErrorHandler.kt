package io.syvorix.safe360_2.gateway.places.emitters

import io.reactivex.functions.Consumer

/**
 * Logs the stack trace and swallows the error.
 */
object MemberErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    /**
     * The Java-style name PlaceRepository reads this object under.
     */
    val instance: MemberErrorHandler
        get() = this
}
