/*
 * One tab of the places pager, listing the places of a single PlaceType in a swipe-to-refresh
 * list. onCreate builds the tab's PlacesTabViewModel, subscribes to its loading and pagesResult
 * data, reads the type that newInstance stored and starts the first load. onActivityCreated then
 * injects dependencies and builds the list. Pages reach bindPlacesPage through PagesObserver, and
 * the click, delete and refresh helpers call back into viewModel, placesAdapter and prefs, so
 * those must be set before any user action.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesAdapter
import io.syvorix.safe360_2.ui.component.main.places.list.paged.PagedEGPlacesFragment
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.util2.UserPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.location.place.PlaceType
import javax.inject.Inject

@Identifiable(id = R.layout.fragment_places_item)
class PlacesItemFragment: BasePageFragment() {

    /**
     * Handed to the adapter when the list is built and replaced on every bind.
     */
    private var currentPlacesPage: PagePlacesAndPredefinedDTO? = null
    internal var placesAdapter: PlacesAdapter? = null
    @set:Inject var placesUseCase: PlacesWriteInteractor? = null
    @set:Inject var prefs: UserPreferences? = null
    private var placeType: PlaceType? = null
    internal lateinit var viewModel: PlacesTabViewModel
    /**
     * Each listener holds this fragment and reads its fields only at click time, so it can be
     * created before injection and view setup.
     */
    private val placeClickListener = PlaceClickListener(this)
    private val placeDeleteClickListener = PlaceDeleteClickListener(this)

    /**
     * Field injection through the application's apiClient. When the fragment is detached it is
     * skipped, and prefs and placesUseCase stay null.
     */
    private fun initDagger() {
        if (activity != null) {
            (activity!!.applicationContext as SafeControlApplication).apiClient.inject(this)
        }
    }

    private fun setUpUI() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout_item).setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout_item).setOnRefreshListener(RefreshListener(this))
        setupRecyclerView()
    }

    private fun setUpViewModel() {
        // Scoped to this fragment, so each tab has its own view model, and the observers follow
        // the fragment's lifecycle.
        viewModel = ViewModelProviders.of(this).get(PlacesTabViewModel::class.java)
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.pagesResult.observe(this, PagesObserver(this))
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_users_item).layoutManager = LinearLayoutManager(activity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_users_item).itemAnimator = DefaultItemAnimator()
        placesAdapter = PlacesAdapter(currentPlacesPage)
        placesAdapter?.recyclerView = requireView().findViewById(R.id.recycler_view_users_item)
        placesAdapter?.currentPlaceType = placeType
        placesAdapter?.onPlaceClickListener = placeClickListener
        placesAdapter?.onPlaceDeleteListener = placeDeleteClickListener
        requireView().findViewById<RecyclerView>(R.id.recycler_view_users_item).adapter = placesAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs after onCreate has already started loading, so prefs is null until this
        // point.
        initDagger()
        setUpUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from both editing and creating reload the list, but only when the other activity
        // reports RESULT_OK.
        if (requestCode == AppConstants.REQUEST_UPDATE_PLACE_TAB || requestCode == AppConstants.REQUEST_CREATE_PLACE) {
            if (resultCode == RESULT_OK) {
                viewModel.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpViewModel()
        // The argument holds the PlaceType ordinal, or -1 when it is absent. For example, ordinal
        // 2 maps to enumConstants[2], so reordering PlaceType changes which type a tab restores.
        placeType = if (this.arguments!!.getInt(PlaceType::class.simpleName, -1) == -1) null else PlaceType::class.java
                .enumConstants[this.arguments!!.getInt(PlaceType::class.simpleName, -1)]
        // Throws when there is no type argument, so newInstance is the only working way to create
        // this fragment.
        viewModel.setPlaceType(placeType?.code!!)
        viewModel.refresh()
    }

    /**
     * Latest page received. It can be read from outside but is set only by bindPlacesPage.
     */
    var placesPage: PagePlacesAndPredefinedDTO? = null
        private set

    // Lets the click listener reach the subscription screen of the base fragment
    internal fun requestSubscription() {
        openSubscription()
    }

    internal fun bindPlacesPage(placesPage: PagePlacesAndPredefinedDTO?) {
        this.placesPage = placesPage
        // The DEFAULT tab also asks a PagedEGPlacesFragment parent to update each time a page is
        // bound.
        if (this.placeType == PlaceType.DEFAULT && this.parentFragment is PagedEGPlacesFragment) {
            (this.parentFragment as PagedEGPlacesFragment).updateFragment()
        }
        currentPlacesPage = placesPage
        // Only a page whose meta.page is 0 replaces the adapter's data, and other pages just
        // trigger a redraw. A null page or meta throws here.
        if (placesPage?.meta?.page!! == 0) {
            placesAdapter?.placesPage = placesPage!!
        }
        placesAdapter?.notifyDataSetChanged()
    }

    override fun onConnectivityChanged(connected: Boolean?) {
        // currentPlacesPage stays null until a page has been bound. Regaining connectivity
        // reloads only in that state.
        if (connected!! && currentPlacesPage == null) {
            viewModel.refresh()
        }
    }

    companion object {
        fun newInstance(type: PlaceType): PlacesItemFragment {
            val fragment = PlacesItemFragment()
            val args = Bundle()
            // Stores the ordinal under PlaceType's simple name, which is the key onCreate reads
            // back.
            args.putInt(PlaceType::class.simpleName, type.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
