/*
 * Callback for place write operations. Both outcomes post View.GONE, which stops the swipe
 * spinner, and only success reloads the list through the view model.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.places.write.PlaceCallbacks

class PlacesCallback constructor(private val viewModel: PlacesTabViewModel): PlaceCallbacks.Callback {
    override fun onSuccess(response: BaseResponse) {
        viewModel.loading.setValue(View.GONE)
        viewModel.refresh()
    }

    override fun onError(err: String) {
        viewModel.loading.setValue(View.GONE)
    }
}
