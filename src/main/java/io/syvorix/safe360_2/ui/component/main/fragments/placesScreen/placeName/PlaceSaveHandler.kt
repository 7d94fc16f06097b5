/*
 * Finishes a name-change request for PlaceNameViewModel: progress is hidden in both cases, then
 * saveResult is set to true on success or false on error.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.View
import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class PlaceSaveHandler internal constructor(private val viewModel: PlaceNameViewModel) :
    PlaceCallbacks.PlaceSaveCallback {
    override fun onSuccess(places: PlaceDTO) {
        viewModel.setProgressState(View.GONE)
        viewModel.setSaveResult(true)
    }

    override fun onError(err: String) {
        viewModel.setProgressState(View.GONE)
        viewModel.setSaveResult(false)
    }
}
