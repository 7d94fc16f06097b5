/*
 * Swipe-to-refresh listener that asks the fragment's view model to reload; viewModel must already
 * be initialised.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener constructor(private val fragment: PlacesItemFragment): SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

}
