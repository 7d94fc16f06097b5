/*
 * Holds the place being named and publishes each of its fields as LiveData for the fragment's
 * observers. Every field setter writes to the current PlaceName and to the matching LiveData, so
 * the object that is returned later and the views stay in step. Icons load only if
 * setPlaceNameService was called before bindPlace. PlaceSaveHandler and IconsLoadHandler report
 * results back through the progress, save-result and icon setters.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor
import io.syvorix.safe360_2.location.place.SaveMode
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

class PlaceNameViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * This is null until setPlaceNameService is called, and calls made through it are skipped
     * while it is null.
     */
    private var placeNameService: PlacesWriteInteractor? = null
    /**
     * Must be assigned before save(), since reading it earlier throws.
     */
    lateinit var typePlaceScreen: SaveMode
    private val placeData: MutableLiveData<PlaceName> = MutableLiveData()

    val placeNameData: MutableLiveData<String> = MutableLiveData()
    val iconBackgroundData: MutableLiveData<String> = MutableLiveData()
    val iconIdData: MutableLiveData<Int> = MutableLiveData()
    val urlData: MutableLiveData<String> = MutableLiveData()
    val progressStateData: MutableLiveData<Int> = MutableLiveData()
    val saveResult: MutableLiveData<Boolean> = MutableLiveData()
    val iconsData: MutableLiveData<ArrayList<IconItem>> = MutableLiveData()

    /**
     * bindPlace replaces this object, the setters change whichever object is current, and place
     * returns that same object.
     */
    private var placeName = PlaceName()
    val place: PlaceName
        get() = placeName

    /**
     * Both handlers keep this view model and report through its public setters.
     */
    private val placeCallback: PlaceCallbacks.PlaceSaveCallback = PlaceSaveHandler(this)
    private val iconsCallback: PlaceCallbacks.IconsCallback = IconsLoadHandler(this)

    init {
        inject()
    }

    private fun loadIcons() {
        setProgressState(View.VISIBLE)
        placeNameService?.getPlaceIcons(iconsCallback)
    }

    fun setPlaceNameService(service: PlacesWriteInteractor?) {
        placeNameService = service
    }

    fun setUrl(url: String?) {
        placeName.url = url
        urlData.value = url
    }

    fun setPlaceName(name: String?) {
        placeName.place_name = name
        placeNameData.value = name
    }

    /**
     * The given object is adopted first so the setters below write into it and not into the old
     * one; each field is then published again and the icon load starts.
     */
    fun bindPlace(placeName: PlaceName) {
        this.placeName = placeName
        setPlaceName(placeName.place_name)
        setIconBackground(placeName.placeIconBackground)
        setIconId(placeName.placeIconId)
        setUrl(placeName.url)
        loadIcons()
    }

    /**
     * Only UPDATE sends a name change; any other mode reports success at once without calling the
     * service.
     */
    fun save() {
        setProgressState(View.VISIBLE)
        if (typePlaceScreen === SaveMode.UPDATE) {
            placeNameService?.changeName(placeName, placeCallback)
        } else {
            setSaveResult(true)
        }
    }

    fun setIconBackground(background: String?) {
        placeName.placeIconBackground = background
        iconBackgroundData.value = background
    }

    fun setIconId(iconId: Int?) {
        placeName.placeIconId = iconId
        iconIdData.value = iconId
    }

    fun setProgressState(state: Int) {
        progressStateData.value = state
    }

    fun setSaveResult(result: Boolean?) {
        saveResult.value = result
    }

    fun setIcons(items: ArrayList<IconItem>?) {
        iconsData.value = items
    }

    /**
     * The cast throws if the application context from FacebookSdk is not a SafeControlApplication.
     */
    protected fun inject() {
        ((FacebookSdk.getApplicationContext()) as SafeControlApplication).safeControlApi.inject(this)
    }
}
