/*
 * Used by PlacesViewModel for place deletion: either error overload clears the loading flag and
 * reloads the first page.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse

class PlacesErrorCallback(private val viewModel: PlacesViewModel) : PlaceCallbacks.ErrorCallback {
    override fun onError(response: BaseResponse) {
        // Clearing the flag first hides the spinner even if the reload fails.
        viewModel.getLoading().value = false
        viewModel.loadFirstPage()
    }

    override fun onError(err: String) {
        viewModel.getLoading().value = false
        viewModel.loadFirstPage()
    }
}
