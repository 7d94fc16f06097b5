/*
 * Shows each observed address in the address label and enables the create button only while the
 * address is non-empty.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class AddressObserver(private val fragment: CreatePlaceFragment) : Observer<String> {

    override fun onChanged(address: String?) {
        // The value must not be null, and an empty string disables the button.
        fragment.requireView().findViewById<Button>(R.id.btn_create).isEnabled = address!!.isNotEmpty()
        fragment.requireView().findViewById<TextView>(R.id.txt_address_name).text = address
    }
}
