package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.syvorix.safe.R

/**
 * A row of PlaceNameIconsAdapter.
 */
class IconViewHolder(itemView: View, val adapter: PlaceNameIconsAdapter) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.img_icon)

    fun bind(item: io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem) {
        Glide.with(itemView.context).load(item.normalUrl).into(iconView)
        if (item.iconSelected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        itemView.setOnClickListener(IconClickListener(this, item))
    }
}
