package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R

/**
 * The strip of tab titles over the games-mode places pager. The title at selectedPosition is
 * highlighted; a tap reports its position to the tab select listener.
 */
class TabTitleAdapter(private val titles: ArrayList<String>) :
    RecyclerView.Adapter<TabTitleAdapter.PlaceNameColorHolder>() {

    interface TabSelectListener {
        fun onTabSelected(position: Int)
    }

    private var tabSelectListener: TabSelectListener? = null
    private var selectedPosition = 0

    fun setTabSelectListener(listener: TabSelectListener?) {
        tabSelectListener = listener
    }

    fun getTabSelectListener(): TabSelectListener? = tabSelectListener

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun removeItem(position: Int) {
        titles.removeAt(position)
    }

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceNameColorHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_tab_title, parent, false)
        return PlaceNameColorHolder(view)
    }

    override fun onBindViewHolder(holder: PlaceNameColorHolder, position: Int) {
        holder.bind(titles[position], position == selectedPosition)
    }

    inner class PlaceNameColorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val adapter: TabTitleAdapter
            get() = this@TabTitleAdapter

        private val titleView: TextView = itemView.findViewById(R.id.txt_tab_title)

        fun bind(title: String, selected: Boolean) {
            titleView.text = title
            titleView.setTextColor(
                if (selected) ContextCompat.getColor(itemView.context, R.color.colorAccent) else Color.GRAY)
            itemView.setOnClickListener(TabTitleClickListener(this))
        }
    }
}
