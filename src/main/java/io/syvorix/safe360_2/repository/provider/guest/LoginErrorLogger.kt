/*
 * Prints any throwable's stack trace; guest login installs it globally.
 */
package io.syvorix.safe360_2.repository.provider.guest

import io.reactivex.functions.Consumer

internal object LoginErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
