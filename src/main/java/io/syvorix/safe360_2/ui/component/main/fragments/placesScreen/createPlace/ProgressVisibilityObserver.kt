/*
 * Sets the bottom progress bar's visibility directly from each observed value, which must be a
 * non-null View visibility constant.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class ProgressVisibilityObserver(private val fragment: CreatePlaceFragment) : Observer<Int> {

    override fun onChanged(state: Int?) {
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBarBottom).visibility = state!!
    }
}
