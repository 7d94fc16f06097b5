package io.syvorix.safe360_2.gateway.places

import e.b.d.e_2

// Prints the stack trace of a request error.
internal object PlaceMembersErrorLogger : e_2<Throwable> {
    /**
     * Only prints to standard error; the throwable is not rethrown or wrapped.
     */
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
