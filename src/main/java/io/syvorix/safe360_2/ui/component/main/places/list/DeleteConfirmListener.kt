/*
 * Handles the dialog's confirm button, passing the stored position and the place at that position
 * to the places adapter's delete listener, if set.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.content.DialogInterface

class DeleteConfirmListener(private val parent: DeleteRequestListener,
                                  private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, i: Int) {
        // The place is read from this adapter's children, so any other adapter type is skipped.
        if (parent.parent.holder.recyclerView.adapter is PlaceItemAdapter) {
           parent.parent.holder.placesAdapter.onPlaceDeleteListener?.apply {
               onPlaceDeleted(
                       position,
                       (parent.parent.holder.recyclerView.adapter!! as PlaceItemAdapter).children!![position]!!)
           }
        }
    }

}
