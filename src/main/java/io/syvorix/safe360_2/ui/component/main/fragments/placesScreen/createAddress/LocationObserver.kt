/*
 * Moves the fragment's map marker to each observed location that has a latitude. A null location
 * or null latitude is skipped.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation

internal class LocationObserver(private val fragment: CreateAddressComponent) : Observer<PlaceLocation?> {
    override fun onChanged(placeLoc: PlaceLocation?) {
        if (placeLoc?.latitude != null) {
            val lat = placeLoc.latitude!!
            // Longitude is expected to be set whenever latitude is.
            val lon = placeLoc.longitude!!
            val position = LatLng(lat, lon)
            fragment.updateMarkerPosition(position)
        }
    }
}
