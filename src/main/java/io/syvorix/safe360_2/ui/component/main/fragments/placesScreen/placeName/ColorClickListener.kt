package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

/**
 * Implementation of click listener for Color holder
 */
internal class ColorClickListener(val holder: PlaceNameAdapter.PlaceNameColorHolder, val item: IconItem) : View.OnClickListener {

    /**
     * Only this item is set here; ColorSelectHandler clears the others, matching on id.
     */
    override fun onClick(v: View) {
        //Activate color at clicked position and notify the listener
        item.colorSelected = true
        holder.adapter.colorSelectListener?.onColorSelected(item)
    }
}
