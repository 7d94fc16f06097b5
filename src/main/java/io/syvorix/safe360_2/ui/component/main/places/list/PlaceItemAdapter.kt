/*
 * Binds a list of places to rows in one of two layouts, chosen for the whole list by type rather
 * than per item. The adapter owns the children list, the click listener and the injected location
 * use case and preferences that the inner holders read. Default rows start a reverse geocode whose
 * AddressCallback fills the address label, and show a hidden marker, a coloured background, a
 * Glide-loaded logo and, when allowed, a route button. Predefined rows show a fixed no-address
 * text instead. Taps go through PlaceClickListener or PredefinedClickListener back to
 * onPlaceClickListener.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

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
import com.google.android.gms.maps.model.LatLng
import de.hdodenhof.circleimageview.CircleImageView
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.usecases.local.location.LocalLocationUseCase
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.analytics.Logger
import javax.inject.Inject

/**
 * A null children list counts as zero rows; null entries still count as rows but are never bound.
 */
class PlaceItemAdapter(var children: List<PlaceDTO?>?, var type: PlaceListType)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onPlaceClickListener: PlacesAdapter.OnPlaceClickListener? = null

    /**
     * Filled by injection in initDagger; while it is null, bind skips reverse geocoding.
     */
    var localLocationUseCase: LocalLocationUseCase? = null
        @Inject set

    /**
     * Injected, but each holder's init then replaces it with a new SafeControlPreferences, so the
     * most recently created holder's instance is the one all rows read.
     */
    @Inject
    lateinit var prefs: SafeControlPreferences

    /**
     * Shared by both holders: the default icon shows while the logo loads and when loading fails.
     */
    private var requestOptions = RequestOptions()
            .placeholder(R.drawable.ic_default_icon)
            .error(R.drawable.ic_default_icon)

    /**
     * Passes this adapter to the application's apiClient for field injection; each
     * DefaultViewHolder calls it on creation.
     */
    fun initDagger() {
        (com.facebook.FacebookSdk.getApplicationContext() as SafeControlApplication)
                .apiClient.inject(this)
    }

    override fun getItemCount(): Int = children?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // children must be non-null here; a null item leaves a recycled row showing its previous
        // content.
        children!![position]?.apply {
            when (holder) {
                is DefaultViewHolder -> {
                    holder.bind(this)
                }
                is PredefinedViewHolder -> {
                    holder.bind(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row gets the same layout: DEFAULT yields
        // DefaultViewHolder, any other type PredefinedViewHolder.
        return if (type == PlaceListType.DEFAULT) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.abc_item_place, parent, false)
            DefaultViewHolder(view)

        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.abc_item_place_predefined, parent, false)
            PredefinedViewHolder(view)
        }
    }

    inner class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            initDagger()
            prefs = SafeControlPreferences(itemView.context)
        }

        val adapter: PlaceItemAdapter
            get() = this@PlaceItemAdapter

        private val nameLabel: TextView = itemView.findViewById(R.id.lbl_name_item)
        val addressLabel: TextView = itemView.findViewById(R.id.lbl_address_item)
        private val backgroundImage: CircleImageView = itemView.findViewById(R.id.img_place_background)
        private val logoImage: ImageView = itemView.findViewById(R.id.img_place_logo)
        private val hiddenView: View = itemView.findViewById(R.id.v_hidden_place)
        private val routeButton: ImageView = itemView.findViewById(R.id.img_build_route)

        fun bind(item: PlaceDTO) {
            val callback = AddressCallback(this)
           // Geocoding starts only when location, lat and lng are all present; otherwise the
           // address label keeps whatever text it had.
           item.location?.let { loc ->
               loc.lat?.let { lat ->
                   loc.lng?.let { lng ->
                    localLocationUseCase?.reverseGeocode(LatLng(lat, lng), callback)
                   }
               }
           }

            nameLabel.text = item.name
            // Both branches set visibility because holders are recycled between places.
            if (item.is_hidden) {
                hiddenView.visibility = View.VISIBLE
            }
            else {
                hiddenView.visibility = View.GONE
            }
            itemView.setOnClickListener(PlaceClickListener(this, item))
            // A null colour skips this step; an unparsable colour string is logged and the
            // previous background stays.
            item.placeIconBackground?.let { color ->
                try {
                    backgroundImage.setImageDrawable(ColorDrawable(Color.parseColor(color)))
                } catch (iae: IllegalArgumentException) {
                    Logger.logException(iae)
                }
            }

            // The route button needs both the isGames preference and a latLng; the other branch
            // clears the listener so a recycled row cannot open an earlier place.
            if (prefs.isGames && item.latLng != null) {
                routeButton.visibility = View.VISIBLE
                routeButton.setOnClickListener(PlaceLocationClickListener(this, item))
            } else {
                routeButton.setOnClickListener(null)
                routeButton.visibility = View.GONE
            }
            // The white colour filter is applied to the ImageView returned by the Glide target,
            // tinting the logo.
            Glide.with(itemView.context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(item.normalUrl)
                    .into(logoImage)
                    .view.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        }

    }


    /**
     * Holder for non-default lists: no geocoded address, hidden marker or route button.
     */
    inner class PredefinedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Sets prefs without calling initDagger; this holder's bind reads neither prefs nor
         * localLocationUseCase.
         */
        init {
            prefs = SafeControlPreferences(itemView.context)
        }

        val adapter: PlaceItemAdapter
            get() = this@PlaceItemAdapter

        private val nameLabel: TextView = itemView.findViewById(R.id.lbl_name_item)
        private val addressLabel: TextView = itemView.findViewById(R.id.lbl_address_item)
        private val backgroundImage: CircleImageView = itemView.findViewById(R.id.img_place_background)
        private val logoImage: ImageView = itemView.findViewById(R.id.img_place_logo)

        fun bind(item: PlaceDTO) {
            nameLabel.text = item.name
            addressLabel.text = itemView.context.getString(R.string.no_address)
            itemView.setOnClickListener(PredefinedClickListener(this, item))
            backgroundImage.setImageDrawable(ColorDrawable(Color.parseColor(item.placeIconBackground)))
            Glide.with(itemView.context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(item.normalUrl)
                    .into(logoImage)
                    .view.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        }

    }

}
