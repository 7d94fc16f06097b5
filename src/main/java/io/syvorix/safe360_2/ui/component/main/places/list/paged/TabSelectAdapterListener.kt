/*
 * Passes a tapped tab title's position to the fragment, which moves the pager to that page.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import io.syvorix.safe360_2.ui.component.main.places.list.pager.TabTitleAdapter

internal class TabSelectAdapterListener(private val fragment: PagedEGPlacesFragment) :
    TabTitleAdapter.TabSelectListener {

    override fun onTabSelected(position: Int) {
        fragment.selectTab(position)
    }
}
