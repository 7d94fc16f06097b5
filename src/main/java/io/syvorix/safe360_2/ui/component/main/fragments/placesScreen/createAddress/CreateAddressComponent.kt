/*
 * Shows a map screen for creating or editing a place address, whose address and save mode come
 * from the fragment arguments. onActivityCreated sets up the map and location, then builds
 * CreateAddressViewModel with one observer per LiveData, then attaches listener objects to the
 * address field, seek bar, clear icon and create button. Input flows from those listeners into the
 * view model, and its LiveData comes back through the observers. The observers reach the map and
 * marker through googleMap, markerIcon and showOwnMarker.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation
import io.syvorix.safe360_2.ui.base.BaseMapFragment
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.location.place.SaveMode
import java.util.Objects

@Identifiable(id = R.layout.fragment_create_address)
open class CreateAddressComponent() : BaseMapFragment(), OnMapReadyCallback {
    companion object Factory {
        fun create(): CreateAddressComponent = CreateAddressComponent()
    }

    /**
     * Set in setupViewModel; any read before that, from onMapReady or a listener, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: CreateAddressViewModel
    private var currentLocation: LatLng? = null
    internal var markerView: View? = null
    private var placeId: String = ""
    var currentZoom: Float? = 15f
    val handler: Handler = Handler()

    /**
     * Does nothing while the fragment is detached; otherwise it hides the keyboard through the
     * address field's window token, so the view must exist too.
     */
    internal fun hideKeyboard() {
        if (activity != null) {
            val inputManager = activity!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val textView : AutoCompleteTextView = requireView().findViewById(R.id.txt_address)
            inputManager.hideSoftInputFromWindow(textView.windowToken, 0)
        }
    }

    override fun initViews() {
    }

    override fun onLocationGranted() {
    }

    private fun setupViews() {
        val button = requireView().findViewById<Button>(R.id.btn_create)
        button.text =  activity?.getString(R.string.save)
        requireView().findViewById<SeekBar>(R.id.seekBar2).setOnSeekBarChangeListener(SeekBarProgressListener(this))
        requireView().findViewById<AutoCompleteTextView>(R.id.txt_address).onItemClickListener = PlaceItemClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_clear).setOnClickListener(ClearClickListener(this))
        requireView().findViewById<Button>(R.id.btn_create).setOnClickListener(CreateButtonClickListener(this))
        val textWatcher: TextWatcher = AddressTextWatcher(this)
        requireView().findViewById<AutoCompleteTextView>(R.id.txt_address).addTextChangedListener(textWatcher)
    }

    /**
     * Without arguments, an empty PlaceAddress and SaveMode.CREATE are used; with arguments, both
     * keys must hold values of those types, because the non-null casts throw otherwise.
     */
    private fun setupViewModel() {
        var address: PlaceAddress = PlaceAddress()
        var saveMode = SaveMode.CREATE
        arguments?.let {
            address = it.getParcelable("placeAddress") as PlaceAddress
            saveMode = it.getSerializable("typePlaceScreen") as SaveMode
        }
        // The provider keeps one view model per fragment across configuration changes, so each
        // setup overwrites its mode and address again.
        viewModel =  ViewModelProviders.of(this).get(CreateAddressViewModel::class.java)
        viewModel.currentTypePlaceScreen = saveMode
        viewModel.placeAddress = address
        viewModel.addressData.observe(this, PlaceAddressObserver(this))
        viewModel.addressText.observe(this, AddressTextObserver(this))
        viewModel.locationData.observe(this, LocationObserver(this))
        viewModel.notifyRadiusData.observe(this, RadiusObserver(this))
        viewModel.placeNames.observe(this, PredictionsObserver(this))
        viewModel.progressVisible.observe(this, FinishObserver(this))
        viewModel.saveInProgress.observe(this, ProgressObserver(this))
        viewModel.zoomLevel.observe(this, ZoomObserver(this))
    }

    @SuppressLint("MissingPermission")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        suppressed = true
        initMap()
        initLocation()

        setupViewModel()
        setupViews()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        super.onMapReady(googleMap)
        // Reads the lateinit viewModel. A marker is drawn only when both coordinates exist, so an
        // address without a location, or with a null longitude, shows an empty map.
        val placeLocation = viewModel.placeAddress.location
        val lat = placeLocation?.latitude
        val lng = placeLocation?.longitude
        if (lat != null && lng != null) {
            showOwnMarker(LatLng(lat, lng))
        }
    }

    override fun initPresenter() {
        // The SDK's application context is cast to the app class to reach its apiClient; the cast
        // throws if the context is of another type.
        val application = FacebookSdk.getApplicationContext() as SafeControlApplication
        application.apiClient.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /* The names under which the listeners and observers of this screen reach the members above. */
    internal val googleMap: GoogleMap?
        get() = map

    internal val markerIcon: View?
        get() = markerView

    /**
     * Forwards every location fix to the view model as a PlaceLocation; a null fix becomes a
     * PlaceLocation with both coordinates null.
     */
    override fun onLocationUpdate(lng: LatLng?) {
        super.onLocationUpdate(lng)
        viewModel.selectLocation(
            PlaceLocation(
                lng?.latitude,
                lng?.longitude
            )
        )
    }

    /**
     * Does nothing until the map exists. Otherwise it records the position and inflates the marker
     * layout with a null root, hence the lint suppression. It then starts loading the address's
     * normalUrl into the logo view, and ImageLoadListener gets both image views and the position
     * for when the load ends.
     */
    @SuppressLint("InflateParams")
    internal fun showOwnMarker(lng: LatLng) {
        if (map != null) {
            currentLocation = lng
            val c = activity!!
            val mLayoutInflater =
                Objects.requireNonNull(c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
            markerView = mLayoutInflater.inflate(R.layout.view_custom_place_marker, null)
            val imageView = markerView!!.findViewById<ImageView>(R.id.img_place_background_marker)
            val markerLogo = markerView!!.findViewById<ImageView>(R.id.img_place_logo_marker)
            val requestManager = Glide.with(c)
            val builder =
                requestManager.load(
                    viewModel
                        .placeAddress
                        .normalUrl
                )
            builder.listener(
                ImageLoadListener(this, markerLogo, imageView, lng)
            )
            // into returns the target for markerLogo, and its view gets a white color filter, so
            // only the logo is tinted here, not the background image.
            builder.into(markerLogo).getView().setColorFilter(androidx.core.content.ContextCompat.getColor(c.baseContext, R.color.colorWhite))
        }
    }
}
