/*
 * Reports a places page request back to PlacesTabViewModel. Both outcomes hide the loading
 * indicator, and only success publishes the page to places.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.view.View
import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

class PlacesResultCallback(private val viewModel: PlacesTabViewModel) : PlaceCallbacks.PlacesCallback {

    override fun onPlacesLoaded(places: PagePlacesAndPredefinedDTO) {
        viewModel.loadingState.setValue(View.GONE)
        viewModel.places.setValue(places)
    }

    override fun onPlacesFailed(err: String) {
        // A failure leaves the last published page in place and discards the message.
        viewModel.loadingState.setValue(View.GONE)
    }
}
