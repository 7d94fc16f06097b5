/*
 * Handles a fetched place by turning its coordinates into a PlaceLocation and handing it to
 * selectLocation.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation

internal class FetchPlaceSuccessListener(private val viewModel: CreateAddressViewModel) : OnSuccessListener<FetchPlaceResponse> {
    override fun onSuccess(response: FetchPlaceResponse) {
        // A place without a location yields a PlaceLocation whose latitude and longitude are both
        // null.
        viewModel.selectLocation(PlaceLocation(response.place.location?.latitude, response.place.location?.longitude))
    }
}
