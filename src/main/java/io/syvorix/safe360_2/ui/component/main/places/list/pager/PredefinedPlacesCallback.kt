package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.view.View
import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

/**
 * Answer to loadPredefinedPlaces: the page goes to predefinedPlaces; both outcomes hide the
 * spinner.
 */
class PredefinedPlacesCallback(private val viewModel: PlacesTabViewModel) : PlaceCallbacks.PlacesPageCallback {

    override fun onSuccess(places: PagePlacesAndPredefinedDTO) {
        viewModel.loadingState.setValue(View.GONE)
        viewModel.setPredefinedPlaces(places)
    }

    override fun onError(err: String) {
        viewModel.loadingState.setValue(View.GONE)
    }
}
