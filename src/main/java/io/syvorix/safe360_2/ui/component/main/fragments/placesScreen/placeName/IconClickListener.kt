/*
 * When an icon is tapped, marks that icon's item as selected and passes it to the icon-select
 * listener found for the holder's adapter, if there is one.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

internal class IconClickListener(
    private val holder: IconViewHolder,
    private val item: IconItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.setIconSelected(true)
        val listener = getIconSelectListener(holder.adapter)
        listener?.onIconSelected(item)
    }
}
