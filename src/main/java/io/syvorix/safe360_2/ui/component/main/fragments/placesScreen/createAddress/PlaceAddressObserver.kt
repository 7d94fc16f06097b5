/*
 * Fills the form from a PlaceAddress: the address text, the create-button state, the radius label,
 * the seek bar and, once the map exists, the marker position.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress

internal class PlaceAddressObserver(private val fragment: CreateAddressComponent) : Observer<PlaceAddress?> {
    override fun onChanged(placeAddress: PlaceAddress?) {
        val addJourneyTextEdit = fragment.requireView().findViewById<AutoCompleteTextView>(R.id.txt_address)
        addJourneyTextEdit.setText(placeAddress?.address)
        val createBtn = fragment.requireView().findViewById<Button>(R.id.btn_create)
        // The button is enabled only for a non-empty address.
        createBtn.isEnabled = !placeAddress?.address?.isEmpty()!!
        val radiusLbl = fragment.requireView().findViewById<TextView>(R.id.lbl_area)
        radiusLbl.text = placeAddress!!.notifyRadius!!.toString()
        val seekBar = fragment.requireView().findViewById<SeekBar>(R.id.seekBar2)
        // This inverts the (progress + 3) * 50 mapping, so radius 250 gives progress 2. Radii
        // between steps round down, so 275 also gives 2.
        seekBar.progress = placeAddress.notifyRadius!! / 50 - 3
        // Before the map is ready the marker is left untouched, and the address and radius still
        // fill the form.
        if (fragment.googleMap != null) {
            val lat = placeAddress.location?.latitude!!
            val lon = placeAddress.location?.longitude!!
            val position = LatLng(lat, lon)
            fragment.updateMarkerPosition(position)
        }
    }
}
