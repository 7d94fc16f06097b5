/*
 * Shows an outer list whose rows each host a nested vertical list of places, built from one page
 * of own places (models) and predefined places. The view type picks the row's holder, and each
 * holder creates its PlaceItemAdapter on first bind and later swaps its children and refreshes it.
 * The own-places holder can attach swipe-to-delete and publish its nested list in
 * nestedRecyclerView, which removeItemFromModels then edits. onPlaceClickListener must be set
 * before rows are bound, because both holders assert it is non-null.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.tag.SwipeHelper
import io.syvorix.safe360_2.location.place.PlaceType
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.util2.ValueChecks

class PlacesAdapter(
    var placesPage: PagePlacesAndPredefinedDTO?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a PlaceViewHolder is created: swipe delete is attached only for DEFAULT, so a
     * later change does not affect holders that already exist.
     */
    var currentPlaceType: PlaceType? = PlaceType.DEFAULT
    var recyclerView: RecyclerView? = null

    /**
     * Set by the own-places holder that attached swipe delete, and overwritten by each later such
     * holder; removeItemFromModels needs it non-null.
     */
    var nestedRecyclerView: RecyclerView? = null

    interface OnPlaceClickListener {
        fun onPlaceClicked(position: Int, place: PlaceDTO)
    }

    interface OnPlaceDeleteListener {
        fun onPlaceDeleted(position: Int, place: PlaceDTO)
    }

    var onPlaceClickListener: OnPlaceClickListener? = null
    var onPlaceDeleteListener: OnPlaceDeleteListener? = null

    /**
     * A null page gives zero rows.
     */
    override fun getItemCount(): Int = placesPage?.packSize() ?: 0

    // Without own places every row is shown as a predefined list
    override fun getItemViewType(position: Int): Int {
        // Example: with models present, positions 0, 1 and 2 give types 0, 1 and 2, so only row 0
        // shows own places; if isEmpty reports no models, every row gets type 1.
        return if (ValueChecks.isEmpty(placesPage?.models))
            1
        else
            position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlaceViewHolder) {
            // Only type 0 creates this holder, which happens only when models are present; the
            // assertion throws if models is null.
            holder.updatePlaces(placesPage?.models!!)
        } else if (holder is PredefinedPlaceViewHolder) {
            holder.updatePredefinedPlaces(placesPage?.predefined)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 0 (1, 2, ...) falls through to the predefined layout.
        return if (viewType == 0) {
            PlaceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.place_item_recyclerview,
                    parent,
                    false
                )
            )
        } else PredefinedPlaceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.place_predefined_item_recyclerview,
                parent,
                false
            )
        )
    }

    inner class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_child)
        /**
         * Stays null unless init attached swipe delete.
         */
        private var swipeHelper: SwipeHelper? = null

        /**
         * Lets the swipe-delete listeners reach the outer adapter's delete listener and page.
         */
        val placesAdapter: PlacesAdapter
            get() = this@PlacesAdapter
        init {
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            recyclerView.isNestedScrollingEnabled = false
            // Throws if models is null; swipe delete is attached only for a non-empty own-places
            // list while the type is DEFAULT.
            if (placesPage?.models?.size!! > 0 && currentPlaceType != null && currentPlaceType == PlaceType.DEFAULT) {
                nestedRecyclerView = recyclerView
                swipeHelper = PlaceDeleteSwipeHelper(this, recyclerView.context, recyclerView)
            }
        }

        fun updatePlaces(list: List<PlaceDTO>) {
            // The first bind builds the nested adapter; later binds reuse it, replace its list,
            // reset the type and redraw every item.
            if (recyclerView.adapter == null) {
                val adapter = PlaceItemAdapter(
                    list,
                    PlaceListType.DEFAULT
                )
                adapter.onPlaceClickListener = (
                    onPlaceClickListener!!
                )
                recyclerView.adapter = adapter
            } else {
                (recyclerView.adapter as PlaceItemAdapter).children = list
                (recyclerView.adapter as PlaceItemAdapter).type = (PlaceListType.DEFAULT)
                (recyclerView.adapter as PlaceItemAdapter).notifyDataSetChanged()
            }

        }

    }

    inner class PredefinedPlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_child)

        init {
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            recyclerView.isNestedScrollingEnabled = false
        }

        fun updatePredefinedPlaces(list: List<PlaceDTO?>?) {
            // The list and its entries may be null; otherwise this follows the same create-once,
            // then-refresh pattern as updatePlaces.
            if (recyclerView.adapter == null) {
                val adapter = PlaceItemAdapter(
                    list,
                    PlaceListType.PREDEFINED
                )
                adapter.onPlaceClickListener = (
                    onPlaceClickListener!!
                )
                recyclerView.adapter = adapter
            } else {
                (recyclerView.adapter as PlaceItemAdapter).children = list
                (recyclerView.adapter as PlaceItemAdapter).type = (PlaceListType.PREDEFINED)
                (recyclerView.adapter as PlaceItemAdapter).notifyDataSetChanged()
            }

        }
    }

    /**
     * The position indexes the nested list, not the outer rows: with children [A, B, C], position
     * 1 leaves [A, C] and animates removal of item 1. The cast throws if children is not a mutable
     * list.
     */
    fun removeItemFromModels(position: Int) {
        val list: MutableList<PlaceDTO> =
            (nestedRecyclerView!!.adapter as PlaceItemAdapter).children as MutableList<PlaceDTO>
        list.removeAt(position)
        (nestedRecyclerView!!.adapter as PlaceItemAdapter).notifyItemRemoved(position)
    }

}
