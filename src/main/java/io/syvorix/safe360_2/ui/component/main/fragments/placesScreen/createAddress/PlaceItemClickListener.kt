/*
 * Handles a pick from the address drop-down. Position i goes to the view model's selectPrediction;
 * then the keyboard is hidden, the create button is enabled and the list closes.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import io.syvorix.safe.R

class PlaceItemClickListener(val fragment: CreateAddressComponent) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long
    ) {
        fragment.viewModel.selectPrediction(i)
        fragment.hideKeyboard()
        val button : Button = fragment.requireView().findViewById(R.id.btn_create)
        // Picking a prediction enables the create button.
        button.isEnabled = true
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.txt_address).dismissDropDown()
    }
}
