/*
 * Starts saving the place when the create button is tapped.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.view.View
import android.widget.Button
import io.syvorix.safe.R

internal class SubmitClickListener(private val fragment: CreatePlaceFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Disabling the button first stops repeated taps from starting a second save, and nothing
        // here enables it again.
        fragment.requireView().findViewById<Button>(R.id.btn_create).isEnabled = false
        fragment.createPlacesViewModel.createPlace()
    }
}
