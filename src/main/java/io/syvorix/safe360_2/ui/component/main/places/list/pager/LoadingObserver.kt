/*
 * LiveData observer that turns the view model's loading value into the fragment's swipe-refresh
 * spinner.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.syvorix.safe.R

internal class LoadingObserver constructor(private val fragment: PlacesItemFragment): Observer<Int> {
    override fun onChanged(t: Int?) {
        // The value follows View visibility codes: only View.VISIBLE (0) shows the spinner, while
        // View.GONE or null hides it.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout_item).isRefreshing = t == 0
    }
}
