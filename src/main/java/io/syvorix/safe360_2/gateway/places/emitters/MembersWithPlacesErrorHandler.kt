package io.syvorix.safe360_2.gateway.places.emitters

import io.reactivex.functions.Consumer

/**
 * Only logs the stack trace; the error is not rethrown.
 */
object MembersWithPlacesErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    /**
     * The Java-style name PlaceRepository reads this object under.
     */
    val instance: MembersWithPlacesErrorHandler
        get() = this
}
