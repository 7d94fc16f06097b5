/*
 * Backs an address-editing screen: it runs Places autocomplete queries for address-type
 * predictions, fetches a chosen place's ID and location, reverse-geocodes picked coordinates, and
 * hands the edited address to an injected saver. The address being edited lives in placeAddress,
 * and the UI reads from the LiveData fields. The placeAddress setter and setNotifyRadius keep the
 * radius, zoom and location LiveData in step. Asynchronous results arrive through listener objects
 * built with this view model. currentTypePlaceScreen must be set before placeAddress is assigned
 * or save() is called.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.geocode.GeocoderImpl
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.util2.ZoomLevelCalculator
import io.syvorix.safe360_2.location.place.SaveMode
import java.util.ArrayList

class CreateAddressViewModel(application: Application) : AndroidViewModel(application) {
    val progressVisible = MutableLiveData<Boolean>()
    val placeNames = MutableLiveData<List<String>>()
    val addressData = MutableLiveData<io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress>()
    val locationData = MutableLiveData<io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation>()
    val notifyRadiusData = MutableLiveData<Int>()
    val zoomLevel = MutableLiveData<Float>()
    val addressText = MutableLiveData<String>()

    /**
     * In CREATE mode, assigning an address replaces its place_id with
     * AppConstants.DEFAULT_PLACE_ID, and a missing notifyRadius becomes 300 before the address is
     * published. For example, an address with a null radius ends with notifyRadiusData at 300 and
     * zoomLevel at ZoomLevelCalculator.zoomForDistance(300).
     */
    var placeAddress: io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress = io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress()
        set(value) {
            field = value
            if (currentTypePlaceScreen == SaveMode.CREATE) {
                field.place_id = AppConstants.DEFAULT_PLACE_ID.toInt()
            }
            if (field.notifyRadius == null) {
                field.notifyRadius = 300
            }
            addressData.value = field
            setNotifyRadius(field.notifyRadius as Int)
        }
    private var placesClient: PlacesClient
    private var sessionToken: AutocompleteSessionToken
    lateinit var currentTypePlaceScreen: SaveMode
    val saveInProgress = MutableLiveData<Boolean>()
    /**
     * These stay null until their setters are called. While they are null, save() and
     * reverseGeocode do nothing.
     */
    private var addressSaver: PlacesWriteInteractor? = null
    private var locationResolver: GeocoderImpl? = null
    lateinit var request: FindAutocompletePredictionsRequest
    private val locationCallback = GeocodeCallback(this)
    private val addressCallback = PlaceSearchCallback(this)

    /**
     * The callbacks reach predictionDescriptions and predictionTitles through the internal
     * accessors below, and searchAddresses clears both at the start of each query.
     */
    private val predictionDescriptions = ArrayList<String>()
    private val predictionTitles = ArrayList<String>()
    private val placeIdList = ArrayList<String>()
    private val placeNameList = ArrayList<String>()

    init {
        // Places must be initialized before createClient is called. One session token is reused
        // for every autocomplete query this view model makes.
        Places.initializeWithNewPlacesApiEnabled(com.facebook.FacebookSdk.getApplicationContext(), application.getString(R.string.places_key))
        placesClient = Places.createClient(application)
        sessionToken = AutocompleteSessionToken.newInstance()
        injectDependencies()
    }

    protected fun injectDependencies() {
        // The application context must be a SafeControlApplication, or the cast throws
        // ClassCastException.
        val appComponent = (com.facebook.FacebookSdk.getApplicationContext() as SafeControlApplication).getApiClient()
        appComponent.inject(this)
    }

    fun setLocationResolver(locationResolver: GeocoderImpl?) {
        this.locationResolver = locationResolver
    }

    fun setAddressSaver(addressSaver: PlacesWriteInteractor?) {
        this.addressSaver = addressSaver
    }

    private fun fetchPlace(placeId: String) {
        val placeFields = listOf(Place.Field.ID, Place.Field.LOCATION)
        val fetchPlaceRequest = FetchPlaceRequest.builder(placeId, placeFields).build()
        // Only the ID and location fields are requested, and failures are handed to
        // SilentFailureListener.
        placesClient.fetchPlace(fetchPlaceRequest).addOnSuccessListener(FetchPlaceSuccessListener(this)).addOnFailureListener(SilentFailureListener)
    }

    fun searchAddresses(query: String?) {
        predictionDescriptions.clear()
        predictionTitles.clear()
        // Predictions are limited to address types and tied to the shared session token, and the
        // built request is also kept in request.
        val builder = FindAutocompletePredictionsRequest.builder().setTypesFilter(listOf(PlaceTypes.ADDRESS)).setSessionToken(sessionToken).setQuery(query)
        request = builder.build()
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(AutocompleteSuccessListener(this)).addOnFailureListener(SilentFailureHandler)
    }

    fun clearAddress() {
        placeAddress.address = ""
        addressText.value = ""
    }

    fun save() {
        saveInProgress.value = true
        // In CREATE mode nothing is sent: progressVisible goes true and saveInProgress drops back
        // to false at once. Otherwise the address goes to addressSaver, and addressCallback
        // receives the result.
        if (currentTypePlaceScreen == SaveMode.CREATE) {
            progressVisible.value = true
            saveInProgress.value = false
        } else {
            if (addressSaver != null) {
                addressSaver!!.changeAddress(placeAddress, addressCallback)
            }
        }
    }

    fun selectPrediction(position: Int) {
        // The predictionTitles entry at position is used as the place ID, and a position outside
        // the current list throws IndexOutOfBoundsException.
        fetchPlace(predictionTitles[position])
    }

    private fun reverseGeocode(lng: LatLng) {
        if (locationResolver != null) {
            locationResolver?.reverseGeocode(lng, locationCallback)
        }
    }

    fun selectLocation(location: io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation) {
        placeAddress.location = location
        locationData.value = location
        // latitude and longitude must be non-null, or the !! throws. The reverse-geocoded result
        // goes to locationCallback.
        reverseGeocode(LatLng(location.latitude!!, location.longitude!!))
    }

    fun setNotifyRadius(progress: Int) {
        // Zoom is derived from the radius, and locationData is re-emitted with the stored location
        // so observers get it along with the new radius.
        zoomLevel.value = ZoomLevelCalculator.zoomForDistance(progress)
        placeAddress.notifyRadius = progress
        notifyRadiusData.value = progress
        locationData.value = placeAddress.location
    }

    /* The names the autocomplete and save callbacks use for the members above. */
    internal val predictionDescriptionsOf: ArrayList<String>
        get() = predictionDescriptions

    internal val predictionTitlesOf: ArrayList<String>
        get() = predictionTitles

    internal val placeNamesOf: MutableLiveData<List<String>>
        get() = placeNames

    internal val saveInProgressOf: MutableLiveData<Boolean>
        get() = saveInProgress

    internal val progressVisibleOf: MutableLiveData<Boolean>
        get() = progressVisible

    fun setAddress(address: String) {
        placeAddress.address = address
        addressText.value = address
    }
}
