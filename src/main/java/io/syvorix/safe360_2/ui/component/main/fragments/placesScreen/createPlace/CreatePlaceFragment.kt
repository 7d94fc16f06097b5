/*
 * Shows a screen that creates or updates a place on a map, starting from a PlaceDTO and a
 * TypePlaceScreen passed in the fragment arguments. The fragment gives these to
 * CreatePlaceViewModel and listens to the view model's LiveData through small observer classes,
 * which call back into it through the internal call* wrappers at the end. onActivityCreated sets
 * the order: preferences and JWT first, then the view model, then the UI, because setUpUI and
 * setupRecyclerView read createPlacesViewModel.place. Name and address results come back through
 * onActivityResult, which writes them into the view model and redraws the place marker.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import io.syvorix.safe.R
import io.syvorix.safe360_2.data.user.UserDataJWT
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember
import io.syvorix.safe360_2.ui.base.BaseMapFragment
import io.syvorix.safe360_2.util2.JwtUtils
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.utils.enums.TypePlaceScreen

import kotlinx.android.synthetic.main.fragment_create_place.*

import java.util.Objects

@Identifiable(id = R.layout.fragment_create_place)
open class CreatePlaceFragment : BaseMapFragment(), OnMapReadyCallback, LifecycleOwner,
    View.OnClickListener {

    /**
     * Request codes that onActivityResult matches against; the click-listener helpers read them
     * through requestPlaceName and requestPlaceAddress.
     */
    private val REQUEST_PLACE_NAME = 555
    private val REQUEST_PLACE_ADDRESS = 556

    /**
     * Both are assigned in onActivityCreated; the view model is assigned only when arguments are
     * present, and any access before assignment throws.
     */
    internal lateinit var activityPlace: CreatePlaceActivity
    internal lateinit var createPlacesViewModel: CreatePlaceViewModel

    private var currentAddress: LatLng? = null
    internal var userDataJWT: UserDataJWT? = null
    internal var prefs: SafeControlPreferences? = null
    private var createPlaceAdapter: CreatePlaceAdapter? = null
    private var currentList: List<PlaceMember>? = null
    /**
     * The inflated marker layout, replaced on every updateOwnMarker call that passes its map and
     * position checks.
     */
    internal var markerView: View? = null

    /**
     * Built in setUpUI; updateOwnMarker dereferences it with !!, so a marker can only be drawn
     * after setUpUI has run.
     */
    internal var requestOptions: RequestOptions? = null


    /**
     * Builds the image options and the map, cluster and member list, then connects the create
     * button and the name and address cards to helper listeners that hold this fragment; it must
     * run after setUpViewModel because it reads place and passes the view model to the adapter.
     */
    private fun setUpUI() {
        // Name and address cannot be edited for events and place types 5 to 7
        if (createPlacesViewModel.place.eventType == 2
                ||createPlacesViewModel.place.placeType == 5
                ||createPlacesViewModel.place.placeType == 6
                ||createPlacesViewModel.place.placeType == 7) {
            cv_place_name.apply {
                isEnabled = false
            }
            cv_address.apply {
                isEnabled = false
            }
        }
        // The default icon serves as both placeholder and error image, so a marker logo is shown
        // while loading and when loading fails.
        requestOptions = RequestOptions()
            .placeholder(R.drawable.ic_default_icon)
            .error(R.drawable.ic_default_icon)

        setupMapView()
        setupClusterManager()
        setupRecyclerView()
        btn_create.setOnClickListener(SubmitClickListener(this))
        cv_place_name
            .setOnClickListener(PlaceNameClickListener(this))
        cv_address
            .setOnClickListener(AddressClickListener(this))
    }

    /**
     * Reads the "place" parcelable and the "typePlaceScreen" serializable; the non-null casts
     * throw if either key is missing or holds another type.
     */
    private fun setUpViewModel() {
        arguments?.let {
            val placeDTO = it.getParcelable<Parcelable>("place") as PlaceDTO
            val saveMode = it.getSerializable("typePlaceScreen") as TypePlaceScreen

            // The view model is scoped to this fragment; place and typePlaceScreen are overwritten
            // from the arguments every time this runs.
            createPlacesViewModel = ViewModelProviders.of(this).get(CreatePlaceViewModel::class.java)
            createPlacesViewModel.place = placeDTO

            createPlacesViewModel.typePlaceScreen = saveMode
            createPlacesViewModel.apply {
                // Each observer is tied to this fragment's lifecycle, so updates reach it only
                // while the fragment is started.
                placeLiveData.observe(this@CreatePlaceFragment,
                    PlaceDtoObserver(this@CreatePlaceFragment, saveMode))

                // membersLiveData is nullable and is observed only if it already exists at this
                // moment.
                membersLiveData?.apply {
                    observe(this@CreatePlaceFragment, MembersObserver(this@CreatePlaceFragment))
                }
                radiusLiveData.observe(this@CreatePlaceFragment, RadiusObserver(this@CreatePlaceFragment))
                nameLiveData.observe(this@CreatePlaceFragment, PlaceNameObserver(this@CreatePlaceFragment))
                addressLiveData.observe(this@CreatePlaceFragment,
                    AddressObserver(this@CreatePlaceFragment))
                locationLiveData.observe(this@CreatePlaceFragment,
                    LocationObserver(this@CreatePlaceFragment))
                activeUrlLiveData.observe(this@CreatePlaceFragment,
                    EmptyNameObserver)
                backgroundColorUrlLiveData.observe(this@CreatePlaceFragment,
                    BackgroundColorObserver(this@CreatePlaceFragment))
                normalUrlLiveData.observe(this@CreatePlaceFragment, LogoObserver(this@CreatePlaceFragment))
                refreshCreateStateLiveData.observe(this@CreatePlaceFragment,
                    ProgressVisibilityObserver(this@CreatePlaceFragment))
                refreshMembersStateLiveData.observe(this@CreatePlaceFragment,
                    CustomProgressObserver(this@CreatePlaceFragment))
                showSubscriptionScreenLiveData.observe(this@CreatePlaceFragment,
                    SubscriptionScreenObserver(this@CreatePlaceFragment))
                finishActivityLiveData.observe(this@CreatePlaceFragment,
                    FinishOnSaveObserver(this@CreatePlaceFragment))
                iconIdLiveData.observe(this@CreatePlaceFragment, IdObserver(this@CreatePlaceFragment))
                iconUrlLiveData.observe(this@CreatePlaceFragment, EmptyStringObserver)
            }
        }
        createPlacesViewModel.addLocationUpdates(this.lifecycle)

    }

    /**
     * The adapter starts from place.members and also receives the view model; updateRecyclerView
     * replaces its list later.
     */
    private fun setupRecyclerView() {
        recycler_view_users_places.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            createPlaceAdapter = CreatePlaceAdapter(
                createPlacesViewModel.place.members, createPlacesViewModel
            )
            adapter = createPlaceAdapter
        }
    }

    /**
     * Confirms leaving a new place; the positive button goes to FinishDialogListener, and the null
     * negative listener only dismisses the dialog.
     */
    private fun showAlertDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.alert_title_create_place)
            .setPositiveButton(getString(R.string.yes),
                FinishDialogListener(this))
            .setNegativeButton(getString(R.string.no), null)
            .show()
    }


    /**
     * place.members must be non-null here because of the !!; notifyDataSetChanged rebinds every
     * row.
     */
    private fun updateRecyclerView() {
        createPlaceAdapter?.setMembers(createPlacesViewModel.place.members!!)
        createPlaceAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("InflateParams")
    private fun updateOwnMarker(latLon: LatLng?) {
        // Does nothing until both the map and a position exist; onMapReady calls this again, so
        // the marker appears whichever of the two comes last.
        if (map != null && latLon != null) {
            val inflater = Objects.requireNonNull(activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
            // Inflated with no parent because it is never added to the view hierarchy here;
            // MapMarkerCallback receives the logo and background views and the position.
            markerView = inflater.inflate(R.layout.view_custom_place_marker, null)
            val image = markerView!!.findViewById<ImageView>(R.id.img_place_logo_marker)
            val background = markerView!!.findViewById<ImageView>(R.id.img_place_background_marker)

            // Glide loads normalUrl into the logo view and tells MapMarkerCallback when the load
            // ends; the returned view is then tinted white.
            Glide.with(activity!!)
                .applyDefaultRequestOptions(requestOptions!!)
                .load(createPlacesViewModel.place.normalUrl
                ).listener(MapMarkerCallback(this, image,
                background, latLon))
                .into(image).view.setColorFilter(
                    ContextCompat.getColor(activity!!.baseContext,
                        R.color.colorWhite))
        }
    }

    /**
     * A null list is ignored; with more than five members, for example six, the bottom sheet gets
     * a top margin equal to the status bar height, while five or fewer leave the margin as it is.
     */
    private fun membersListUpdated(members: List<PlaceMember>?) {
        if (members != null) {
            if (members.size > 5) {
                val paramsSheet = bottom_sheet
                    .layoutParams as CoordinatorLayout.LayoutParams
                paramsSheet.setMargins(0, getStatusBarHeight(), 0, 0)
            }
            // The list is stored and given to the view model before the adapter is refreshed from
            // place.members.
            currentList = members
            createPlacesViewModel.setMembers(members)
            updateRecyclerView()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host activity is not a CreatePlaceActivity.
        activityPlace = activity as CreatePlaceActivity
        setSuppressed(true)
        prefs = SafeControlPreferences(activity)
        // prefs was created on the line above, so the !! cannot fail here.
        userDataJWT = JwtUtils.parseSessionPayload(prefs!!.jwtToken, context)
        mapInitialized()
        setUpViewModel()
        setUpUI()
    }

    /**
     * Both branches need RESULT_OK, so cancelled or unknown results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PLACE_NAME) {
            if (data != null && data.extras != null) {
                // The PlaceName is read from a nested bundle stored under "placeName", with the
                // parcelable under the same key.
                val extra = data.getBundleExtra("placeName")
                if (extra != null) {
                    val placeName = extra.getParcelable<Parcelable>("placeName") as PlaceName
                    createPlacesViewModel.apply {
                        setName(placeName.place_name)
                        setBackgroundColor(placeName.placeIconBackground)
                        // placeIconId!! throws if the returned name has no icon id.
                        setIconId(placeName.placeIconId!!)
                        setNormalUrl(placeName.url)
                        // Redraws the marker at the current location so that the new logo shows,
                        // then reloads the members.
                        if (place.location?.latitude != null) {
                            updateOwnMarker(LatLng(place.location?.latitude!!, place.location?.longitude!!))
                        }
                        getMembers()
                    }
                }
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PLACE_ADDRESS) {
            if (data != null && data.extras != null) {
                val extra = data.getBundleExtra("place_address")
                if (extra != null) {
                    val placeAddress = extra.getParcelable<Parcelable>("place_address") as PlaceAddress
                    createPlacesViewModel.apply {
                        // The template turns the address into text, and the create button state
                        // follows whether that text is empty.
                        setAddress("${placeAddress.address}")
                        // notifyRadius!! throws if the address result carries no radius.
                        setRadius(placeAddress.notifyRadius!!)
                        btn_create.isEnabled =
                            ("${placeAddress.address}".isNotEmpty())
                        // The location and marker are updated only when a latitude is present; the
                        // longitude is then also dereferenced with !!.
                        if (placeAddress.location?.latitude != null) {
                            setLocation(placeAddress.location)
                            currentAddress =
                                LatLng(placeAddress.location?.latitude!!, placeAddress.location?.longitude!!)
                            updateOwnMarker(LatLng(placeAddress.location?.latitude!!, placeAddress.location?.longitude!!))
                        }
                    }
                }
            }
        }
    }

    /**
     * Once the map exists, draws the marker for a place that already has a saved location.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        super.onMapReady(googleMap)
        if (createPlacesViewModel.place.location?.latitude != null) {
            updateOwnMarker(LatLng(createPlacesViewModel.place.location?.latitude!!, createPlacesViewModel.place.location?.longitude!!))
        }
    }


    fun mapInitialized() {
    }

    /**
     * Connectivity changes are only passed on to the member list adapter.
     */
    override fun internetStateChanged(state: Boolean?) {
        createPlaceAdapter?.setConnected(state)
    }

    override fun initPresenter() {

    }

    override fun initViews() {

    }

    /**
     * An update finishes at once with RESULT_OK; every other mode asks for confirmation first.
     */
    fun backPress() {
        if (createPlacesViewModel.typePlaceScreen == TypePlaceScreen.UPDATE) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            showAlertDialog()
        }
    }

    override fun onClick(v: View?) {


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onLocationGranted() {

    }

    /* The names under which the helper classes of this screen reach the members above. */
    internal val requestPlaceName: Int
        get() = REQUEST_PLACE_NAME

    internal val requestPlaceAddress: Int
        get() = REQUEST_PLACE_ADDRESS

    internal val googleMap: GoogleMap?
        get() = map

    internal fun callSetUpUI() = setUpUI()

    internal fun callMembersListUpdated(members: List<PlaceMember>?) = membersListUpdated(members)

    internal fun callUpdateOwnMarkerLatLng(latLon: LatLng?) = updateOwnMarker(latLon)

    /**
     * Stores the marker in the base class field so that later circle and animation calls act on
     * it.
     */
    internal fun callSetMarker(marker: Marker?) {
        this.marker = marker
    }

    internal fun callUpdateOwnMarker(marker: Marker?, position: LatLng) = animateMarker(marker, position)

    internal fun callUpdateMarkerFloat(marker: Marker?, zoom: Float?) = updateMarkerCircle(marker, zoom)

    internal fun callUpdateLatLng(position: LatLng?, radius: Double?) = updateCircle(position, radius)

    companion object {
        // Returns a fragment with no arguments; the caller must add "place" and "typePlaceScreen"
        // before the fragment is attached, or setUpViewModel cannot read them.
        fun newInstance(): CreatePlaceFragment {
            return CreatePlaceFragment()
        }
    }
}
