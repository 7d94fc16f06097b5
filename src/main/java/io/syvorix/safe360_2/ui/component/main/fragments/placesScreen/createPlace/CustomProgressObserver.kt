/*
 * Uses each observed integer directly as the custom progress bar's visibility, so it must be a
 * non-null View visibility constant.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer
import io.syvorix.safe.R
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar

internal class CustomProgressObserver(private val fragment: CreatePlaceFragment) : Observer<Int> {

    override fun onChanged(state: Int?) {
        fragment.requireView().findViewById<CustomProgressBar>(R.id.iv_progress_bar2).visibility = state!!
    }
}
