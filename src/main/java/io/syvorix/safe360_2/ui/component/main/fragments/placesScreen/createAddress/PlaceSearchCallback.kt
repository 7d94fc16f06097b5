/*
 * Ends the saving state after a place save request and sets progressVisibleOf to true only when a
 * place comes back.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.places.write.PlaceCallbacks

internal class PlaceSearchCallback(private val viewModel: CreateAddressViewModel) : PlaceCallbacks.PlaceCallback {
    override fun onPlaceFound(places: PlaceDTO) {
        // On success the spinner stops and progressVisible (FinishObserver) closes the screen.
        viewModel.saveInProgressOf.value = false
        viewModel.progressVisibleOf.value = true
    }

    /**
     * The err text is dropped and never reaches the view model.
     */
    override fun onPlaceError(err: String) {
        viewModel.saveInProgressOf.value = false
        viewModel.progressVisibleOf.value = false
    }
}
