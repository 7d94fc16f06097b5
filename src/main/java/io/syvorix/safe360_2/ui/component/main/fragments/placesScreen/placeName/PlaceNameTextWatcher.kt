/*
 * Enables the create button only while the place-name field holds text that is not just
 * whitespace; the other two callbacks do nothing.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import io.syvorix.safe.R

class PlaceNameTextWatcher internal constructor(private val fragment: PlaceNameFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val button: Button = fragment.requireView().findViewById(R.id.btn_create)
        // Because of the trim, input such as "   " keeps the button disabled.
        button.isEnabled = charSequence.toString().trim().isNotEmpty()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
