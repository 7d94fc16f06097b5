/*
 * Forwards a tap on a predefined row to onPlaceClickListener; the holder's lateinit adapter must
 * be assigned first, or the tap throws.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class PredefinedItemClickListener(
        private val predefinedHolder: PlaceEGItemAdapter.PredefinedViewHolder,
        private val item: PlaceDTO
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = predefinedHolder.adapter.onPlaceClickListener
        listener?.onPlaceClicked(predefinedHolder.adapterPosition, item)
    }
}
