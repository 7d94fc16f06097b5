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
     * Both outcomes hide the refresh indicator. The subscription LiveData gets true on success and
     * false on failure.
     */
    override fun onPlaceSaved(places: PlaceDTO) {
        viewModel.setRefreshMembersState(View.GONE)
        viewModel.getShowSubscriptionScreenLiveData().setValue(true)
    }

    override fun onSaveFailed(err: String) {
        viewModel.setRefreshMembersState(View.GONE)
        viewModel.getShowSubscriptionScreenLiveData().setValue(false)
    }
}
