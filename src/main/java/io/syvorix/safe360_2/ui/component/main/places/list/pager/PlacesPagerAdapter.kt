/*
 * Pager adapter that serves the page fragments held by PageFragmentAdapter. A null page list
 * counts as zero pages, while getItem expects the list to be set and the index to be in range.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.base.PageFragmentAdapter

class PlacesPagerAdapter constructor(fm: FragmentManager): PageFragmentAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return getPages()!![i]
    }

    override fun getCount(): Int {
        return if (getPages() != null) getPages()!!.size else 0
    }

    override fun getPages(): List<BasePageFragment>? {
        return super.getPages()
    }
}
