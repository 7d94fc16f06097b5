/*
 * Forwards the pager's page-selected events to the fragment so the tab title strip follows swipes;
 * scroll progress and scroll state are ignored.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import androidx.viewpager.widget.ViewPager

internal class PageChangeListener(private val fragment: PagedEGPlacesFragment) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        fragment.selectAdapterPosition(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
