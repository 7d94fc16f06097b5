/*
 * Writes each observed radius into the area label through the tracking_area format, so a radius of
 * 200 fills its placeholder with 200.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.widget.TextView
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class RadiusObserver(private val fragment: CreatePlaceFragment) : Observer<Int> {

    override fun onChanged(state: Int?) {
        fragment.requireView().findViewById<TextView>(R.id.txt_area).text =
                fragment.resources.getString(R.string.tracking_area, state)
    }
}
