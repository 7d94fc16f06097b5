/*
 * Click handler for a tab title's remove control: it removes the holder's item, reports the
 * holder's position to the tab select listener, then redraws the list.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.view.View

internal class RemoveItemClickListener constructor(private val holder: TabTitleAdapter.PlaceNameColorHolder): View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.removeItem(holder.adapterPosition)
        holder.adapter.getTabSelectListener()!!.onTabSelected(holder.adapterPosition)
        holder.adapter.notifyDataSetChanged()
    }
}
