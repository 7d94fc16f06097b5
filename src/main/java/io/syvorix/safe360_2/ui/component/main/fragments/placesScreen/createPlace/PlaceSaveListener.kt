package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.view.View
import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class PlaceSaveListener : PlaceCallbacks.PlaceCallback2 {
    private val viewModel: CreatePlaceViewModel

    constructor(viewModel: CreatePlaceViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Both outcomes hide the refresh indicator. The finish LiveData gets true on success and false
     * on failure.
     */
    override fun onPlaceSaved(places: PlaceDTO) {
        viewModel.setRefreshCreateState(View.GONE)
        viewModel.setFinishActivityState(true)
    }

    override fun onSaveFailed(err: String) {
        viewModel.setRefreshCreateState(View.GONE)
        viewModel.setFinishActivityState(false)
    }
}
