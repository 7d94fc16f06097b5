/*
 * Forwards a tap on a default place row to the adapter's place click listener, with the row's
 * current position and its place.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class PlaceClickListener(private val holder: PlaceItemAdapter.DefaultViewHolder,
                                  private val place: PlaceDTO) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.onPlaceClickListener?.onPlaceClicked(holder.adapterPosition, place)
    }

}
