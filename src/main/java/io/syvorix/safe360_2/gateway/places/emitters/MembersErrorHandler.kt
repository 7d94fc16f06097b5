package io.syvorix.safe360_2.gateway.places.emitters

import io.reactivex.functions.Consumer

/**
 * Stack trace only; nothing propagates past this handler.
 */
object MembersErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    /**
     * The Java-style name PlaceRepository reads this object under.
     */
    val instance: MembersErrorHandler
        get() = this
}
