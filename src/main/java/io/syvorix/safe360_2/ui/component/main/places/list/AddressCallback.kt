/*
 * Receives reverse-geocoding results for one default place row, writing the first line of the
 * first address into its address label, or clearing the label on failure.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe360_2.geocode.Geocoder2

class AddressCallback(private val holder: PlaceItemAdapter.DefaultViewHolder) : Geocoder2.Listener {
    override fun onAddressesFound(addresses: List<Address>, latLng: LatLng) {
        holder.addressLabel.text = addresses[0].getAddressLine(0)
    }

    override fun onFailure(latLng: LatLng, err: String) {
        holder.addressLabel.text = ""
    }
}
