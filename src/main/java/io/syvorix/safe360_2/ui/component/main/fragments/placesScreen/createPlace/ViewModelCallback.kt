/*
 * Receives the outcome of a place save for the view model: errors are logged under the model's
 * class name, and a success is ignored.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.analytics.Logger
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class ViewModelCallback(private val model: CreatePlaceViewModel) : PlaceCallbacks.PlaceCallback {

    override fun onError(err: String) {
        Logger.logInfo(model.className, err)
    }

    override fun onSuccess(dto: PlaceDTO) {
    }
}
