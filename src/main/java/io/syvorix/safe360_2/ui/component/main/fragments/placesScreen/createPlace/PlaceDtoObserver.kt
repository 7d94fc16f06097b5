/*
 * Fills the place screen from an observed place: the name, address and radius labels, the create
 * button's visibility according to the save mode, and the own marker's position when coordinates
 * exist.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe.R
import io.syvorix.safe360_2.location.place.SaveMode
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

internal class PlaceDtoObserver(private val fragment: CreatePlaceFragment,
                                private val state: SaveMode) : Observer<PlaceDTO> {

    override fun onChanged(placeDTO: PlaceDTO?) {
        with(placeDTO) {
            fragment.requireView().findViewById<TextView>(R.id.txt_place_name).text = this?.name
            fragment.requireView().findViewById<TextView>(R.id.txt_address_name).text = this?.address
            // With a null place the text labels are cleared, and the radius placeholder is
            // formatted as "null".
            fragment.requireView().findViewById<TextView>(R.id.txt_area).text = fragment.resources.getString(R.string.tracking_area, this?.notifyRadius)
            // The create button is shown only in CREATE mode and hidden in UPDATE mode; any other
            // mode leaves it unchanged.
            if (state == SaveMode.CREATE) {
                fragment.requireView().findViewById<Button>(R.id.btn_create).visibility = View.VISIBLE
            }
            if (state == SaveMode.UPDATE) {
                fragment.requireView().findViewById<Button>(R.id.btn_create).visibility = View.GONE
            }

            // Only longitude is checked here, so a location that has a longitude must also have a
            // latitude.
            if (this?.location != null) {
                this.location?.longitude?. let {
                    fragment.callUpdateOwnMarkerLatLng(LatLng(this.location?.latitude!!, this.location!!.longitude!!))
                }
            }
        }
    }
}
