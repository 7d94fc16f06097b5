/*
 * Shows or hides the place-name progress bar using the observed value, which the view model sets
 * to View.VISIBLE or View.GONE.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import androidx.lifecycle.Observer
import io.syvorix.safe.R
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar

internal class ProgressBarObserver(private val fragment: PlaceNameFragment) : Observer<Int> {
    override fun onChanged(state: Int) {
        val progressBar: CustomProgressBar =
            fragment.requireView().findViewById(R.id.iv_progress_bar_place_name)
        progressBar.setVisibility(state)
    }
}
