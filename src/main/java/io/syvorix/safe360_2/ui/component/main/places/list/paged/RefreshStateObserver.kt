/*
 * Drives the swipe-refresh spinner from the view model's refresh state: it spins only while the
 * state equals 0, and null or any other value stops it.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.fragment_places_eg_item.*

internal class RefreshStateObserver(private val fragment: PlacesEGItemFragment): Observer<Int?> {

    override fun onChanged(state: Int?) {
        fragment.swipeRefreshLayout_item.isRefreshing = state == 0
    }
}
