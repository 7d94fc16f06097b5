/*
 * Holds the state of a places tab: a loading visibility value and the latest page of places, both
 * as LiveData that is written with setValue. Requests go through the PlacesWriteInteractor,
 * carrying the value last set by setCurrentPage or setPlaceType, and results come back through
 * PlacesResultCallback. setPresenter, or its alias setPlacesRepository, must have run before
 * loadPlaces or refresh, which dereference the presenter with !!.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.ui.base.ConnectivityViewModel
import io.syvorix.safe360_2.util2.UserPreferences

open class PlacesTabViewModel(application: Application) : ConnectivityViewModel(application) {
    private var presenter: PlacesWriteInteractor? = null
    private var preferences: UserPreferences? = null
    private var currentPage = 0
    /**
     * Holds View.VISIBLE or View.GONE, so a view can bind it directly as its visibility.
     */
    val loadingState = MutableLiveData<Int>()
    private var predefinedPlaces = MutableLiveData<PagePlacesAndPredefinedDTO>()
    val places = MutableLiveData<PagePlacesAndPredefinedDTO>()
    private var initialPage = 1
    private val placesCallback = PlacesResultCallback(this)
    private val predefinedCallback = PredefinedPlacesCallback(this)

    init {
        injectDependencies()
        (FacebookSdk.getApplicationContext() as SafeControlApplication).session.activeReceiptSubject().subscribe(ActiveReceiptConsumer)
    }

    fun loadPlaces(page: Int) {
        // Only the first page shows the spinner; later pages load quietly, yet
        // PlacesResultCallback hides it either way.
        if (page == 0) {
            loadingState.setValue(View.VISIBLE)
        }
        // Each call asks for 10 items and passes currentPage as the third argument; refresh
        // instead sends page 0 with 100.
        presenter!!.getPlacesPageWithType(page, 10, currentPage, placesCallback)
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    fun refresh() {
        loadingState.setValue(View.VISIBLE)
        presenter!!.getPlacesPageWithType(0, 100, currentPage, placesCallback)
    }

    fun loadPredefinedPlaces(page: Int) {
        loadingState.setValue(View.VISIBLE)
        presenter?.getPredefinedPlaces(page, predefinedCallback)
    }

    fun setPresenter(presenter: PlacesWriteInteractor?) {
        this.presenter = presenter
    }

    fun setPreferences(preferences: UserPreferences?) {
        this.preferences = preferences
    }

    protected fun injectDependencies() {
        (FacebookSdk.getApplicationContext() as SafeControlApplication).apiClient.inject(this)
    }

    // The names the tab fragments, their callbacks and ItemInjector use for the members above.
    val loading: MutableLiveData<Int>
        get() = loadingState

    /**
     * Both aliases return the same LiveData object, so an observer on loading, refreshState or
     * loadingState sees every value.
     */
    val refreshState: MutableLiveData<Int>
        get() = loadingState

    val pagesResult: MutableLiveData<PagePlacesAndPredefinedDTO>
        get() = places

    val placesPage: MutableLiveData<PagePlacesAndPredefinedDTO>
        get() = places

    fun loadPage(page: Int) = loadPlaces(page)

    /**
     * The place type is what goes out as the type of every page request.
     */
    fun setPlaceType(type: Int) = setCurrentPage(type)

    fun setPlacesRepository(placesRepository: PlacesWriteInteractor?) = setPresenter(placesRepository)

    fun setSettings(settings: UserPreferences?) = setPreferences(settings)

    /**
     * setValue must run on the main thread, as for every LiveData write in this class.
     */
    internal fun setPredefinedPlaces(page: PagePlacesAndPredefinedDTO) {
        predefinedPlaces.setValue(page)
    }

    /**
     * PlacesCallback hides the spinner and reloads the list once the place is deleted.
     */
    fun deletePlace(id: Int) {
        loadingState.setValue(View.VISIBLE)
        presenter?.deletePlace(id, PlacesCallback(this))
    }
}
