package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

/**
 * The colour picker: one circle per item in its colour, the selected one marked. A tap goes
 * through ColorClickListener to colorSelectListener.
 */
class PlaceNameAdapter(val list: List<IconItem>?) : RecyclerView.Adapter<PlaceNameAdapter.PlaceNameColorHolder>() {

    var colorSelectListener: PlaceNameColorSelectListener? = null

    interface PlaceNameColorSelectListener {
        fun onColorSelected(iconItem: IconItem)
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceNameColorHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_color, parent, false)
        return PlaceNameColorHolder(view)
    }

    override fun onBindViewHolder(holder: PlaceNameColorHolder, position: Int) {
        holder.bind(list!![position])
    }

    inner class PlaceNameColorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val adapter: PlaceNameAdapter
            get() = this@PlaceNameAdapter

        private val colorView: CircleImageView = itemView.findViewById(R.id.img_color)
        private val selectedView: View = itemView.findViewById(R.id.v_color_selected)

        fun bind(item: IconItem) {
            item.color?.let { colorView.setCircleBackgroundColor(Color.parseColor(it)) }
            selectedView.visibility = if (item.colorSelected) View.VISIBLE else View.GONE
            itemView.setOnClickListener(ColorClickListener(this, item))
        }
    }
}
