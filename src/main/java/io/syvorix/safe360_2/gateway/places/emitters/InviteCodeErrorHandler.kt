package io.syvorix.safe360_2.gateway.places.emitters

import io.reactivex.functions.Consumer

/**
 * Only prints the stack trace; the error is neither rethrown nor reported.
 */
object InviteCodeErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    /**
     * The Java-style name PlaceRepository reads this object under.
     */
    val instance: InviteCodeErrorHandler
        get() = this
}
