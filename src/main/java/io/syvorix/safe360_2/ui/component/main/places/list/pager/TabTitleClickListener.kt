package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.view.View

/**
 * Reports the tapped title's position to the tab select listener.
 */
internal class TabTitleClickListener(private val holder: TabTitleAdapter.PlaceNameColorHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.getTabSelectListener()?.onTabSelected(holder.adapterPosition)
    }
}
