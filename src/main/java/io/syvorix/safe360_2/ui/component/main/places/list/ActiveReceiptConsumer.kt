package io.syvorix.safe360_2.ui.component.main.places.list

import io.reactivex.functions.Consumer
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse

/**
 * Reloads the places list when an active receipt is emitted
 */
internal class ActiveReceiptConsumer(private val viewModel: io.syvorix.safe360_2.ui.component.main.places.list.PlacesViewModel) : Consumer<Any> {

    override fun accept(o: Any) {
        // Other emissions and inactive receipts are ignored, so only an active receipt reloads
        // places.
        if (o is BaseReceiptResponse && o.isActive) {
            viewModel.loadFirstPage()
        }
    }
}
