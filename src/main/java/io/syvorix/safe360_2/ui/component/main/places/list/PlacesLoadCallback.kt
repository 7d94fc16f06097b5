/*
 * Delivers a loaded page into the view model's LiveData and clears the loading flag, so observers
 * of both update.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

class PlacesLoadCallback(private val viewModel: PlacesViewModel) : PlaceCallbacks.LoadCallback {
    override fun onLoaded(places: PagePlacesAndPredefinedDTO) {
        viewModel.getPlaces().value = places
        viewModel.getLoading().value = false
    }

    /**
     * On failure only the flag is cleared, and the places LiveData keeps its previous page.
     */
    override fun onError(err: String) {
        viewModel.getLoading().value = false
    }
}
