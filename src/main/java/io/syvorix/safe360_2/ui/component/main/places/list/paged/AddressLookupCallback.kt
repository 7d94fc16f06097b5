/*
 * Receives reverse-geocoding results for one place row and writes them into that row's address
 * label.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe360_2.geocode.Geocoder2

class AddressLookupCallback(
        private val holder: PlaceEGItemAdapter.PlaceViewHolder
) : Geocoder2.Listener {

    override fun onAddressesFound(addresses: List<Address>, latLng: LatLng) {

        holder.addressLabel.text = addresses[0].getAddressLine(0)
    }

    override fun onFailure(latLng: LatLng, err: String) {
        // Blanking the label matters because RecyclerView reuses holders, so the previous place's
        // address would otherwise stay visible.
        holder.addressLabel.setText("")
    }

}
