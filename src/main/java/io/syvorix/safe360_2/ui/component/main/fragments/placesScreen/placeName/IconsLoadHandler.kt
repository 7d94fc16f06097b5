/*
 * Receives the result of the icon request for PlaceNameViewModel: either outcome hides the
 * progress indicator, and on success the items are copied into a new ArrayList that becomes the
 * icon list.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.View
import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList

class IconsLoadHandler internal constructor(private val viewModel: PlaceNameViewModel) :
    PlaceCallbacks.IconsCallback {
    override fun onSuccess(iconsList: IconsList) {
        viewModel.setProgressState(View.GONE)
        val items = ArrayList<IconItem>()
        items.addAll(iconsList.items!!)
        viewModel.setIcons(items)
    }

    /**
     * On an error the icon LiveData keeps whatever value it had before.
     */
    override fun onError(err: String) {
        viewModel.setProgressState(View.GONE)
    }
}
