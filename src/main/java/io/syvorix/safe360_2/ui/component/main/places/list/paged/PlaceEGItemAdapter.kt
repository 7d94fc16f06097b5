/*
 * Backs a paged RecyclerView of places held in a nullable mutable list; changes made through add,
 * remove and the loading helpers send the matching notifyItem call. While loaderVisible is set,
 * the last position is drawn with the footer spinner layout instead of a place row. Place rows
 * fill name, hidden marker, icon colour and logo on bind, request an address through
 * AddressLookupCallback, and pass taps to onPlaceClickListener. Injection and prefs are set up
 * when a PlaceViewHolder is built, so they exist before its bind runs.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.google.android.gms.maps.model.LatLng
import de.hdodenhof.circleimageview.CircleImageView
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesAdapter
import io.syvorix.safe360_2.usecases.local.location.LocalLocationUseCase
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.analytics.Logger

class PlaceEGItemAdapter
    constructor(private var children: MutableList<PlaceDTO?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Shared by every row's Glide load: the default icon shows while loading and when the logo URL
    // fails.
    private val requestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.ic_default_icon).error(R.drawable.ic_default_icon)
    // Marks the list's last element as a placeholder for the loading footer; only addLoading and
    // removeLoading change it.
    private var loaderVisible = false

    var onPlaceClickListener: PlacesAdapter.OnPlaceClickListener? = null
    var localLocationUseCase: LocalLocationUseCase? = null
    lateinit var prefs: SafeControlPreferences

    // Swaps the backing list without any notify call, so the caller must refresh the view; later
    // edits mutate the new list in place.
    fun setChildren(children: MutableList<PlaceDTO?>?) {
        this.children = children
    }

    // Removes from the front one element at a time, so each removal sends its own
    // notifyItemRemoved(0).
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0) ?: continue)
        }
    }

    // Casts the Facebook SDK's application context to SafeControlApplication and lets its
    // apiClient inject this adapter.
    fun initDagger() {
        val app: SafeControlApplication = FacebookSdk.getApplicationContext() as SafeControlApplication
        app.apiClient.inject(this)
    }

    override fun getItemCount(): Int {
        return if (children == null) 0 else children!!.size
    }

    // Only the last position can be the loader: with loaderVisible set and 5 items, position 4
    // gets VIEW_TYPE_LOADING and positions 0 to 3 stay normal.
    override fun getItemViewType(i: Int): Int {

        return if (loaderVisible) {
            if (i == children?.size!! - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        }
        else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        // Null entries are left unbound; loading holders match neither branch below, so the
        // placeholder's empty PlaceDTO is never bound.
        val item = children!![pos] ?: return

        when (holder) {

            is PlaceViewHolder -> holder.bind(item)
            is PredefinedViewHolder -> holder.bind(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.abc_item_place, parent, false)
            PlaceViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.abc_item_footer_loader, parent, false)
            LoadingViewHolder(view)
        }
    }

    // indexOf matches by equality, so the first equal element goes; a place not in the list, or a
    // null list, changes nothing.
    fun remove(place: PlaceDTO) {
        val position = children?.indexOf(place)
        if (position != null && position > -1) {
            children?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun add(response: PlaceDTO) {
        children?.add(response)
        notifyItemInserted(children?.size!! - 1)
    }

    fun addLoading() {
        // The flag is set before appending so getItemViewType already treats the new last position
        // as the loader when the insert is drawn.
        loaderVisible = true
        add(PlaceDTO())
    }

    fun removeLoading() {
        loaderVisible = false
        // Takes off whatever element is last, relying on addLoading's placeholder still being at
        // the end.
        val position = children?.size!! - 1
        val item = getItem(position)
        if (item != null) {
            children?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addAll(places: List<PlaceDTO?>?) {
        places ?: return
        // Null entries are skipped and each place is added separately, one insert notification
        // apiece.
        places.filterNotNull().forEach {
            add(it)
        }
    }

    private fun getItem(position: Int): PlaceDTO? {
        return children?.get(position)
    }

    inner class PlaceViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val adapter = this@PlaceEGItemAdapter
        val nameLabel: TextView = itemView.findViewById(R.id.lbl_name_item)
        val addressLabel: TextView = itemView.findViewById(R.id.lbl_address_item)
        val backgroundImage: CircleImageView = itemView.findViewById(R.id.img_place_background)
        val logoImage: ImageView = itemView.findViewById(R.id.img_place_logo)
        val hiddenView: View = itemView.findViewById(R.id.v_hidden_place)
        val routeButton: ImageView = itemView.findViewById(R.id.img_build_route)

        init {
            // Runs for each newly created holder, so injection and a fresh prefs object are
            // repeated per row before bind reads them.
            this@PlaceEGItemAdapter.initDagger()
            prefs = SafeControlPreferences(itemView.context)
        }

        fun bind(item: PlaceDTO) {

            val cb = AddressLookupCallback(this)
            // The lookup starts only when both coordinates exist and localLocationUseCase has been
            // set; otherwise the address label is not touched here.
            if (item.location?.latitude != null && item.location?.longitude != null) {
                localLocationUseCase?.reverseGeocode(
                        LatLng(item.location!!.latitude!!, item.location!!.longitude!!), cb)
            }

            nameLabel.text = item.name

            if (item.is_hidden) {
                hiddenView.visibility = View.VISIBLE
            } else {
                hiddenView.visibility = View.GONE
            }

            itemView.setOnClickListener(PlaceItemClickListener(this, item))

            // An unparsable colour string is logged and leaves the background drawable as it was.
            if (item.placeIconBackground != null) {
                try {
                    val parsedColor: Int = Color.parseColor(item.placeIconBackground!!)
                    backgroundImage.setImageDrawable(ColorDrawable(parsedColor))
                } catch (ex: IllegalArgumentException) {
                    Logger.logException(ex)
                }
            }

            // The route button needs both the isGames preference and coordinates; hiding it also
            // drops the listener so a reused row cannot open an earlier place.
            if (prefs.isGames && item.latLng != null) {
                routeButton.visibility = View.VISIBLE
                routeButton.setOnClickListener(DirectionsClickListener(this, item))
            } else {
                routeButton.visibility = View.GONE
                routeButton.setOnClickListener(null)
            }
            // The white tint goes on the ImageView taken from Glide's returned target, not on the
            // image request.
            Glide.with(this.itemView.context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(item.normalUrl)
                    .into(logoImage)
                    .view
                    .setColorFilter(ContextCompat.getColor(this.itemView.context, R.color.colorWhite))
        }

    }

    inner class LoadingViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PredefinedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var adapter: PlaceEGItemAdapter
        lateinit var nameLabel: TextView
        lateinit var addressLabel: TextView
        lateinit var backgroundImage: CircleImageView
        lateinit var logoImage: ImageView

        /**
         * Shows the fixed no-address string instead of geocoding; every lateinit field above must
         * be assigned before this runs.
         */
        fun bind(item: PlaceDTO) {

            nameLabel.text = item.name
            addressLabel.text = this.itemView.context.getString(R.string.no_address)
            itemView.setOnClickListener(PredefinedItemClickListener(this, item))

            backgroundImage.setImageDrawable(
                    ColorDrawable((Color.parseColor(item.placeIconBackground!!))))

            Glide.with(this.itemView.context).setDefaultRequestOptions(adapter.requestOptions)
                    .load(item.normalUrl)
                    .into(logoImage)
                    .view
                    .setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        }

    }

    companion object {

        private val VIEW_TYPE_LOADING = 0
        private val VIEW_TYPE_NORMAL = 1
    }

}
