/*
 * Reloads the first page of places when the user pulls to refresh.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val fragment: PlacesFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() = fragment.placesViewModel.loadFirstPage()
}
