package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

/**
 * The icon picker: one icon per item, the selected one on the accent background. A tap goes
 * through IconClickListener to iconSelectListener.
 */
class PlaceNameIconsAdapter(val list: List<IconItem>?) : RecyclerView.Adapter<IconViewHolder>() {

    var iconSelectListener: PlaceNameIconSelectListener? = null

    interface PlaceNameIconSelectListener {
        fun onIconSelected(iconItem: IconItem)
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_icon, parent, false)
        return IconViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(list!![position])
    }
}

fun getIconSelectListener(adapter: PlaceNameIconsAdapter): PlaceNameIconsAdapter.PlaceNameIconSelectListener? =
    adapter.iconSelectListener
