/*
 * Moves the fragment's own marker to each observed place location.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation

internal class LocationObserver(private val fragment: CreatePlaceFragment) : Observer<PlaceLocation> {

    override fun onChanged(location: PlaceLocation?) {
        // A null location or latitude is skipped, and once latitude is set the longitude must also
        // be present.
        location?.latitude?. let {
            fragment.callUpdateOwnMarkerLatLng(LatLng(location.latitude!!, location.longitude!!))
        }
    }
}
