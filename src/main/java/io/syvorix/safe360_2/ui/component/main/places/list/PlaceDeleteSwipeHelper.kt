/*
 * Supplies the button revealed when a row of a place holder's nested list is swiped: one delete
 * button, red, labelled from resources, whose clicks go to a DeleteRequestListener.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.tag.SwipeHelper

class PlaceDeleteSwipeHelper(viewHolder: PlacesAdapter.PlaceViewHolder, context: Context, recyclerView: RecyclerView) : SwipeHelper(context, recyclerView) {
	val holder: PlacesAdapter.PlaceViewHolder = viewHolder
	
	override fun instantiateUnderlayButton(
		viewHolder: RecyclerView.ViewHolder,
		underlayButtons: MutableList<UnderlayButton>
	) {
		// The listener gets this helper and the swiped row, but the label and color are read from
		// the stored holder's list context, not from the swiped row.
		underlayButtons.add(
			UnderlayButton(
				holder.recyclerView.context.getString(R.string.delete),
				0,
				ContextCompat.getColor(holder.recyclerView.context, R.color.colorRedDelete),
				DeleteRequestListener(this, viewHolder)
			)
		)
	}
	
}
