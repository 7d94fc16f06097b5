/*
 * Mirrors the place-name LiveData onto the fragment's views, so a non-empty name enables the
 * create button and the same name is written into the place-name text field.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class ButtonStateObserver(private val fragment: PlaceNameFragment) : Observer<String> {
    override fun onChanged(placeName: String?) {
        val button: Button = fragment.requireView().findViewById(R.id.btn_create)
        button.isEnabled = placeName!!.isNotEmpty()
        val txtPlaceName: EditText = fragment.requireView().findViewById(R.id.txt_place_name2)
        txtPlaceName.setText(placeName)
    }
}
