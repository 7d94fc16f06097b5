/*
 * Prints each throwable's stack trace; guest decision sets it as RxJava's error handler.
 */
package io.syvorix.safe360_2.repository.provider.guest

import io.reactivex.functions.Consumer

internal object DecisionErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
