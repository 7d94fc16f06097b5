/*
 * Turns reverse-geocoding results into the address text of a CreatePlaceViewModel: on success it
 * stores the first line of the first address, and on failure it clears the address to an empty
 * string.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe360_2.geocode.Geocoder2

class AddressLookupListener : Geocoder2.Listener {
    private val viewModel: CreatePlaceViewModel

    constructor(viewModel: CreatePlaceViewModel) {
        this.viewModel = viewModel
    }

    override fun onAddressesFound(addresses: List<Address>, latLng: LatLng) {
        // An empty address list throws IndexOutOfBoundsException here.
        val address = addresses[0]
        val fullAddress = address.getAddressLine(0)
        viewModel.setAddress(fullAddress)
    }

    override fun onFailure(latLng: LatLng, err: String) {
        viewModel.setAddress("")
    }
}
