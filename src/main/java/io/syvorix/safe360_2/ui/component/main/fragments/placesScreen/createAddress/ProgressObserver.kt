/*
 * Shows the place-address progress bar for true and hides it for false.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.view.View
import androidx.lifecycle.Observer
import io.syvorix.safe.R
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar

internal class ProgressObserver(private val fragment: CreateAddressComponent) : Observer<Boolean?> {
    override fun onChanged(show: Boolean?) {
        // The bar is hidden with INVISIBLE rather than GONE, so it keeps its layout space and
        // surrounding views do not shift.
        if (show!!)
            fragment.requireView().findViewById<CustomProgressBar>(R.id.iv_progress_bar_place_address).visibility = View.VISIBLE
        else
            fragment.requireView().findViewById<CustomProgressBar>(R.id.iv_progress_bar_place_address).visibility = View.INVISIBLE
    }
}
