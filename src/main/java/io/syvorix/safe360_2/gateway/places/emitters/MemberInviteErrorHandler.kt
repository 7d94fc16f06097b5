package io.syvorix.safe360_2.gateway.places.emitters

import io.reactivex.functions.Consumer

/**
 * Prints the stack trace; nothing is rethrown.
 */
object MemberInviteErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    /**
     * The Java-style name PlaceRepository reads this object under.
     */
    val instance: MemberInviteErrorHandler
        get() = this
}
