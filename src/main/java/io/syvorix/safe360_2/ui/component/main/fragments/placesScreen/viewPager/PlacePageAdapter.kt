package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.viewPager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.syvorix.safe360_2.ui.base.PageFragmentAdapter

/**
 * Pager adapter over the pages added with addPage, in the order they were added.
 */
class PlacePageAdapter constructor(fm: FragmentManager) : PageFragmentAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return getPages()!![i]
    }

    override fun getCount(): Int {
        return if (getPages() != null) getPages()!!.size else 0
    }
}
