/*
 * Mirrors an observed address string into the txt_address field, enables btn_create only when the
 * text is non-empty, closes the suggestion drop-down, then notifies the fragment through
 * onAddressChanged.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class AddressTextObserver(private val fragment: CreateAddressComponent) : Observer<String?> {
    override fun onChanged(s: String?) {
        val addJourneyTextEdit = fragment.requireView().findViewById<AutoCompleteTextView>(R.id.txt_address)
        addJourneyTextEdit.setText(s)
        val createBtn = fragment.requireView().findViewById<Button>(R.id.btn_create)
        // This runs after setText because setText calls any TextWatcher on the field first. An
        // empty string leaves the button disabled.
        createBtn.isEnabled = s!!.isNotEmpty()
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.txt_address).dismissDropDown()
        fragment.onAddressChanged()
    }
}
