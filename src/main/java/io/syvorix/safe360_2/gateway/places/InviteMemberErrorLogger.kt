package io.syvorix.safe360_2.gateway.places

import io.reactivex.functions.Consumer

// Prints the stack trace of a request error.
internal object InviteMemberErrorLogger : Consumer<Throwable> {
    /**
     * Only prints to standard error; the throwable is not rethrown or wrapped.
     */
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
