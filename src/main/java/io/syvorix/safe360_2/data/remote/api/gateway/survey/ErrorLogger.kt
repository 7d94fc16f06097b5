/*
 * RxJava Throwable consumer that prints each received error's stack trace.
 */
package io.syvorix.safe360_2.data.remote.api.gateway.survey

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        t!!.printStackTrace()
    }

}
