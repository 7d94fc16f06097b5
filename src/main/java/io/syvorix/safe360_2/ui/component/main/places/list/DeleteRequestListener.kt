/*
 * Reacts to a tap on a swipe underlay button by asking for confirmation in a dialog; only its Yes
 * button, through DeleteConfirmListener, reports the delete.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.tag.SwipeHelper

class DeleteRequestListener(
        val parent: PlaceDeleteSwipeHelper,
        private val holder: RecyclerView.ViewHolder)
    : SwipeHelper.UnderlayButtonClickListener {
    override fun onClick(position: Int) {
        // A negative adapter position means the row is no longer bound, so no dialog is shown.
        if (holder.adapterPosition < 0) {
            return
        }
        // No dialog appears while the places page or its models are null.
        parent.holder.placesAdapter.placesPage?.models?.let {
            val alertDialog = androidx.appcompat.app.AlertDialog.Builder(parent.holder.recyclerView.context)
            alertDialog.setTitle(R.string.lbl_delete_place_dialog)
            alertDialog.setPositiveButton(parent.holder.recyclerView.context.getString(R.string.yes),
                    DeleteConfirmListener(this, position))
            alertDialog.setNegativeButton(parent.holder.recyclerView.context.getString(R.string.no), null)
            alertDialog.show()
        }

    }
}
