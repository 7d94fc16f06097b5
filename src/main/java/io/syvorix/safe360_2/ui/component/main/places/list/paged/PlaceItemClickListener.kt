/*
 * Forwards a tap on a place row to the adapter's onPlaceClickListener, together with the place
 * this listener was created with.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class PlaceItemClickListener(
        private val viewHolder: PlaceEGItemAdapter.PlaceViewHolder,
        private val item: PlaceDTO
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = viewHolder.adapter.onPlaceClickListener
        // adapterPosition is read at tap time, so it can be RecyclerView.NO_POSITION if the holder
        // is no longer bound.
        listener?.onPlaceClicked(viewHolder.adapterPosition, item)
    }
}
