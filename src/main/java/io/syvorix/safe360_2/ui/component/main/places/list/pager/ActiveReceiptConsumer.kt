/*
 * RxJava consumer that calls isActive on each emitted value that is a BaseReceiptResponse and
 * ignores all other values.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import io.reactivex.functions.Consumer
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse

internal object ActiveReceiptConsumer: Consumer<Any> {
    override fun accept(t: Any) {
        if (t is BaseReceiptResponse) {
            t.isActive()
        }
    }
}
