/*
 * Opens the bound place's latLng through MapsLauncher.openInMaps when the route button is tapped;
 * a place without latLng does nothing.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.util2.MapsLauncher

class PlaceLocationClickListener(
        private val holder: PlaceItemAdapter.DefaultViewHolder,
        private val place: PlaceDTO) : View.OnClickListener {

    override fun onClick(view: View) {
        place.latLng?.let {
            MapsLauncher().openInMaps(it, holder.itemView.context)
        }
    }

}
