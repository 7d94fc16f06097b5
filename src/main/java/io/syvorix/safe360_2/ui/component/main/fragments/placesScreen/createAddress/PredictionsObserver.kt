/*
 * Rebuilds the address field's suggestion adapter from each new list of place names, using the
 * autocomplete_item layout.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class PredictionsObserver(private val fragment: CreateAddressComponent) : Observer<List<String?>?> {
    override fun onChanged(placeNames: List<String?>?) {
        // A fresh adapter is made for every update and needs an attached fragment context and a
        // non-null list.
        val placesAdapter = ArrayAdapter(fragment.context!!, R.layout.autocomplete_item, placeNames!!)
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.txt_address).setAdapter(placesAdapter)
        placesAdapter.notifyDataSetChanged()
    }
}
