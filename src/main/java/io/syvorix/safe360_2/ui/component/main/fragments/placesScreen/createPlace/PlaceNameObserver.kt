/*
 * Shows each observed place name in the name label; a null name leaves the label empty.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.widget.TextView
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class PlaceNameObserver(private val fragment: CreatePlaceFragment) : Observer<String> {

    override fun onChanged(name: String?) {
        fragment.requireView().findViewById<TextView>(R.id.txt_place_name).text = name
    }
}
