/*
 * Holds the places list screen's state as two LiveData values, the current page and a loading
 * flag, which the fragment's observers render. Dependencies are injected in the constructor, the
 * first page is requested at once, and any later active receipt triggers another reload.
 * PlacesLoadCallback writes results back into these fields, and deletion reports errors through
 * PlacesErrorCallback.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.ui.base.ConnectivityViewModel
import io.syvorix.safe360_2.util2.UserPreferences
import javax.inject.Inject

open class PlacesViewModel(application: Application) : ConnectivityViewModel(application) {

    /**
     * Filled by injection through the setter, so it stays null until injectDependencies runs.
     */
    @set:Inject
    @SuppressWarnings("WeakerAccess")
    var settings : UserPreferences? = null
    @set:Inject
    var placesRepository: PlacesWriteInteractor? = null

    private val loading = MutableLiveData<Boolean>()
    private var places = MutableLiveData<PagePlacesAndPredefinedDTO>()
    private var currentPage = 1
    private val placesCallback = PlacesLoadCallback(this)
    private val errorCallback = PlacesErrorCallback(this)

    fun getPlaces(): MutableLiveData<PagePlacesAndPredefinedDTO> = places
    fun getLoading(): MutableLiveData<Boolean> = loading

    /**
     * Injection must come before loadFirstPage, because loadFirstPage dereferences
     * placesRepository with !! and would throw while it is still null.
     */
    init {
        injectDependencies()
        loadFirstPage()
        (FacebookSdk.getApplicationContext() as SafeControlApplication).session.activeReceiptSubject().subscribe(ActiveReceiptConsumer(this))
    }

    protected fun injectDependencies() {
        (FacebookSdk.getApplicationContext() as SafeControlApplication).apiClient.inject(this)
    }

    // first page, 20 places
    fun loadFirstPage() {
        // The page index counts from zero, so index 0 with size 20 asks for items 0 to 19.
        placesRepository!!.getPlacesPage(0, 20, placesCallback)
    }

    fun deletePlace(placeId: Int) {
        loading.value = true
        placesRepository?.deletePlace(placeId, errorCallback)
    }
}
