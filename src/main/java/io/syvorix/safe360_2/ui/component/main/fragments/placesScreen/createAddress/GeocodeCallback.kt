/*
 * Reverse-geocoding listener that stores the first line of the first returned address through
 * setAddress. Failures are ignored and leave the address unchanged.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe360_2.geocode.Geocoder2

class GeocodeCallback(private val viewModel: CreateAddressViewModel) : Geocoder2.Listener {
    override fun onAddressesFound(addresses: List<Address>, latLng: LatLng) {
        // Expects at least one address in the list.
        val address: Address = addresses[0]
        val addressStr = address.getAddressLine(0)
        viewModel.setAddress(addressStr)
    }

    override fun onFailure(latLng: LatLng, err: String) {
        // do nothing
    }
}
