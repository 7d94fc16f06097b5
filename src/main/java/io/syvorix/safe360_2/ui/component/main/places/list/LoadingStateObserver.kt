/*
 * Mirrors the view model's loading flag onto the fragment's swipe refresh spinner, so the spinner
 * shows while a page request is pending.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.syvorix.safe.R

internal class LoadingStateObserver(private val fragment: PlacesFragment) : Observer<Boolean> {

    override fun onChanged(newValue: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = newValue
    }
}
