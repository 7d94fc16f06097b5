/*
 * Opens a place row's coordinates in an external maps app when that row's route button is tapped.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.util2.MapsLauncher

class DirectionsClickListener(
        private val viewHolder: PlaceEGItemAdapter.PlaceViewHolder,
        private val item: PlaceDTO
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Does nothing if the place has no coordinates at the moment of the tap.
        item.latLng?.let {
            MapsLauncher().openInMaps(it, viewHolder.itemView.context)
        }
    }

}
