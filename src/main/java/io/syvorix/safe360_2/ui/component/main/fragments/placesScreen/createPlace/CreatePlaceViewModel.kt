/*
 * Holds the draft PlaceDTO for a place create/edit screen and mirrors each edited field into a
 * matching LiveData for the UI to observe. Setting typePlaceScreen starts a member fetch, plus an
 * icon fetch in CREATE mode, while assigning place pushes its location, which starts reverse
 * geocoding. Use case calls run asynchronously and report to listener objects built with this
 * model. The use cases and prefs are filled by injection in the init block, and nullable use cases
 * turn calls into no-ops when unset.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import com.google.android.gms.maps.model.LatLng
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.Location
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember
import io.syvorix.safe360_2.ui.base.BaseViewModel
import io.syvorix.safe360_2.usecases.local.location.LocalLocationUseCase
import io.syvorix.safe360_2.usecases.remote.member.MemberUseCase
import io.syvorix.safe360_2.usecases.remote.places.PlacesUseCase
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.utils.enums.TypePlaceScreen
import javax.inject.Inject

open class CreatePlaceViewModel(application: Application) :
    BaseViewModel(application), LifecycleObserver {
    /**
     * Each listener receives this model; they are built before the init block because Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    private val changeAddressListener = ViewModelCallback(this)
    private val localDecodeAddressListener = AddressLookupListener(this)
    private val onCreatePlaceListener = PlaceSaveListener(this)
    private val onGetMembersListener = CreatePlaceMembersCallback(this)
    private val getPlaceIconsListener = IconsLoadListener(this)
    private val locationUpdates: LocationUpdates? = null
    /**
     * Filled by initDagger during construction; setNotificationsSettings reads the subscription
     * flag from it.
     */
    @Inject
    lateinit var prefs: SafeControlPreferences

    @set:Inject
    var placesUseCase: PlacesUseCase? = null

    @set:Inject
    var memberUseCase: MemberUseCase? = null

    @set:Inject
    var localLocationUseCase: LocalLocationUseCase? = null

    private val context: Context
    /**
     * Assigning a place emits it on placeLiveData, then re-applies only location, normal URL and
     * icon background through their setters, which write the values back into field and their own
     * LiveData; setLocation may also start reverse geocoding.
     */
    var place = PlaceDTO()
        set(place) {
            field = place
            placeLiveData.value = place
            setLocation(place.location)
            setNormalUrl(place.normalUrl)
            setBackgroundColor(place.placeIconBackground)
        }

    // Observable Data
    private val placeLiveData = MutableLiveData<PlaceDTO?>()
    private val membersLiveData = MutableLiveData<List<PlaceMember?>?>()
    private val nameLiveData = MutableLiveData<String?>()
    private val locationLiveData = MutableLiveData<Location?>()
    private val addressLiveData = MutableLiveData<String?>()
    private val radiusLiveData = MutableLiveData<Int?>()

    private val activeUrlLiveData = MutableLiveData<String?>()
    private val backgroundColorUrlLiveData = MutableLiveData<String?>()
    private val normalUrlLiveData = MutableLiveData<String?>()
    private val refreshCreateStateLiveData = MutableLiveData<Int>()

    private val refreshMembersStateLiveData = MutableLiveData<Int>()
    private val showSubscriptionScreenLiveData = MutableLiveData<Boolean?>()
    private val memberUpdateLiveData = MutableLiveData<PlaceMember?>()
    private val finishActivityLiveData = MutableLiveData<Boolean?>()
    private val iconIdLiveData = MutableLiveData<Int>()
    private val iconUrlLiveData = MutableLiveData<String?>()
    private val iconsLiveData = MutableLiveData<ArrayList<IconItem>?>()

    /**
     * Replaced by a fresh object on each UPDATE-mode toggle in setNotificationsSettings, so no
     * flags carry over between members.
     */
    private var linkUserToPlace = LinkUserToPlace()
    /**
     * The field is stored before getMembers runs because getMembers branches on typePlaceScreen;
     * icons are loaded only when the new mode is CREATE.
     */
    var typePlaceScreen: TypePlaceScreen? = null
        set(typeMapScreen) {
            field = typeMapScreen
            this.getMembers()
            if (typeMapScreen === TypePlaceScreen.CREATE) {
                getIcons()
            }
        }

    fun getMembersLiveData(): MutableLiveData<List<PlaceMember?>?> {
        return membersLiveData
    }

    fun getPlace(): MutableLiveData<PlaceDTO?> {
        return placeLiveData
    }

    fun getIconUrl(): MutableLiveData<String?> {
        return iconUrlLiveData
    }

    fun getName(): MutableLiveData<String?> {
        return nameLiveData
    }

    fun getAddress(): MutableLiveData<String?> {
        return addressLiveData
    }

    fun getLocation(): MutableLiveData<Location?> {
        return locationLiveData
    }

    fun getRadius(): MutableLiveData<Int?> {
        return radiusLiveData
    }

    fun getBackgroundColor(): MutableLiveData<String?> {
        return backgroundColorUrlLiveData
    }

    fun getIconId(): MutableLiveData<Int> {
        return iconIdLiveData
    }

    fun getNormalUrl(): MutableLiveData<String?> {
        return normalUrlLiveData
    }

    fun getActiveUrl(): MutableLiveData<String?> {
        return activeUrlLiveData
    }

    fun getIconsLiveData(): MutableLiveData<ArrayList<IconItem>?> {
        return iconsLiveData
    }

    fun getRefreshCreateState(): MutableLiveData<Int> {
        return refreshCreateStateLiveData
    }

    fun getRefreshMembersState(): MutableLiveData<Int> {
        return refreshMembersStateLiveData
    }

    fun getFinishActivity(): MutableLiveData<Boolean?> {
        return finishActivityLiveData
    }

    fun isActiveSubscription(): MutableLiveData<Boolean?> {
        return showSubscriptionScreenLiveData
    }


    private fun getIcons() {
        placesUseCase?.getPlaceIcons(getPlaceIconsListener)
    }

    fun setName(name: String?) {
        place.name = name
        nameLiveData.value = name
    }

    /**
     * Builds the request from the address and location LiveData values rather than from place,
     * together with place's id and URLs and a fixed 300.
     */
    fun changeAddress() {
        placesUseCase?.changeAddress(
            PlaceAddress(
                place.id,
                addressLiveData.getValue(),
                locationLiveData.getValue(),
                300,
                place.normalUrl,
                place.activeUrl
            ), changeAddressListener
        )
    }

    /**
     * The create state is reset to 0 before the request. A name equal to either placeholder
     * string, or an empty name, is replaced by the address; for example, an empty name with
     * address "Main St" is saved as "Main St". The emptiness check requires a non-null name.
     */
    fun createPlace() {
        setRefreshCreateState(0)
        // Fall back to the address when no real name was entered
        if (place.name == context.resources.getString(R.string.lbl_place_name) || place.name == context.resources.getString(
                R.string.loading_address
            ) || place.name!!.isEmpty()
        ) {
            setName(place.address)
        }
        placesUseCase?.createPlace(place, onCreatePlaceListener)
    }

    /**
     * The members state is reset to 0 first. Only UPDATE mode with a known place id queries that
     * id. CREATE mode, or UPDATE before place has an id, queries AppConstants.DEFAULT_PLACE_ID;
     * both calls pass the fixed arguments 0 and 100.
     */
    fun getMembers() {
        setRefreshMembersState(0)
        if (typePlaceScreen === TypePlaceScreen.UPDATE && place.id != null) {
            memberUseCase?.getMembersByPlace(
                0,
                100,
                place.id!!.toLong(),
                onGetMembersListener
            )
        } else {
            memberUseCase?.getMembersByPlace(
                0,
                100,
                AppConstants.DEFAULT_PLACE_ID,
                onGetMembersListener
            )
        }
    }

    inner class MainLocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    /**
     * Runs after every property declared above it, and before setUserToPlaceListener below, is
     * initialized.
     */
    init {
        this.context = application
        initDagger()
    }

    /**
     * Casts the context returned by FacebookSdk to SafeControlApplication, so a context of any
     * other type throws ClassCastException during construction.
     */
    protected fun initDagger() {
        (FacebookSdk.getApplicationContext() as SafeControlApplication)
            .apiClient
            .inject(this)
    }


    /**
     * Keeps place.notifyRadius and the observed radius in step, so the value sent by createPlace
     * matches what the UI shows.
     */
    fun setRadius(radius: Int) {
        place.notifyRadius = radius
        radiusLiveData.value = radius
    }

    fun setRefreshMembersState(state: Int) {
        refreshMembersStateLiveData.value = state
    }

    fun setBackgroundColor(color: String?) {
        place.placeIconBackground = color
        backgroundColorUrlLiveData.value = color
    }

    fun setFinishActivityState(state: Boolean) {
        finishActivityLiveData.value = state
    }

    fun setIsActiveSubscription(state: Boolean) {
        showSubscriptionScreenLiveData.value = state
    }

    fun setNormalUrl(normalUrl: String?) {
        place.normalUrl = normalUrl
        normalUrlLiveData.value = normalUrl
    }

    fun setRefreshCreateState(state: Int) {
        refreshCreateStateLiveData.value = state
    }

    /**
     * A null location, or one without a latitude, is only stored. Otherwise a reverse geocode
     * starts, and its result arrives at localDecodeAddressListener; that path requires the
     * longitude to be non-null too.
     */
    fun setLocation(location: Location?) {
        place.location = location
        locationLiveData.setValue(location)
        if (location != null && location.latitude != null) {
            getAddressByLocation(LatLng(location.latitude!!, location.longitude!!))
        }
    }

    fun setAddress(address: String) {
        place.address = address
        addressLiveData.value = address
    }

    /**
     * Updates only the draft; membersLiveData is not touched here.
     */
    fun setMembers(members: List<PlaceMember?>?) {
        place.members = members
    }

    fun setIconId(id: Int) {
        place.placeIconId = id
        iconIdLiveData.value = id
    }

    fun setIcons(icons: ArrayList<IconItem>?) {
        iconsLiveData.value = icons
    }

    /**
     * Without an active subscription, only positions 0 and 1 may change. Position 2 just emits
     * true on the subscription LiveData and returns with nothing changed. In UPDATE mode the link
     * request is sent at once, and the member object and memberUpdateLiveData are updated.
     * Otherwise the flags are written into place.members, which must hold an entry at position,
     * and are sent later by createPlace.
     */
    fun setNotificationsSettings(position: Int, member: PlaceMember, isArriving: Boolean, isLeaving: Boolean) {
        if (!prefs!!.isSubscriptionActive && position > 1) {
            setIsActiveSubscription(true)
            return
        }
        if (typePlaceScreen === TypePlaceScreen.UPDATE) {
            linkUserToPlace = LinkUserToPlace()
            linkUserToPlace.arriving = isArriving
            linkUserToPlace.leaving = isLeaving
            member.leaving = isLeaving
            member.arriving = isArriving
            linkUserToPlace.memberId = member.memberId
            linkUserToPlace.placeId = place.id
            placesUseCase?.linkUserToPlace(linkUserToPlace, setUserToPlaceListener)
            memberUpdateLiveData.value = member
        } else {
            place.members?.get(position)!!.leaving = isLeaving
            place.members?.get(position)!!.arriving = isArriving
        }
    }


    /* ***************************************************************************
         *                          REVERSE GEOCODER DELEGATION  METHODS
         *****************************************************************************/
    fun getAddressByLocation(latLng: LatLng?) {
        // The decoded address is delivered asynchronously to localDecodeAddressListener, not
        // returned here.
        localLocationUseCase?.reverseGeocode(latLng, localDecodeAddressListener)
    }

    /* ***************************************************************************
    *                          LOCATION TRACKING
    *****************************************************************************/
    fun addLocationUpdates(lifecycle: Lifecycle) {
        if (locationUpdates != null) {
            lifecycle.addObserver(locationUpdates)
        }
    }

    /**
     * Declared after the init block, but it is read only from setNotificationsSettings, which can
     * run only after construction, so it is set by then.
     */
    private val setUserToPlaceListener = NoOpPlaceMemberListener()

    /**
     * The name the member rows' switch listeners use for setNotificationsSettings.
     */
    fun setUserToPlace(position: Int, member: PlaceMember?, isArriving: Boolean, isLeaving: Boolean) =
        setNotificationsSettings(position, member!!, isArriving, isLeaving)

    /**
     * Lets code outside the class reach these private LiveData fields through a given instance.
     */
    companion object {


        fun getFinishActivityLiveDataOf(model: CreatePlaceViewModel): MutableLiveData<Boolean?> {
            return model.finishActivityLiveData
        }

        fun getMembersLiveDataOf(model: CreatePlaceViewModel): MutableLiveData<List<PlaceMember?>?> {
            return model.membersLiveData
        }
    }
}
