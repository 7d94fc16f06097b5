/*
 * Shows one tab of places of a single PlaceType, loaded page by page through PlacesTabViewModel.
 * onCreate reads the type, wires the view-model observers and requests page 0, and
 * onActivityCreated injects dependencies and builds the swipe layout and the list.
 * PlacesListObserver feeds each page into placesListUpdated, which replaces the list for page 0
 * and appends later pages. ScrollPagingListener shares isLoadingList, currentPage and placesPage
 * with this fragment to request the next page.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesAdapter
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesTabViewModel
import io.syvorix.safe360_2.usecases.remote.places.PlacesUseCase
import io.syvorix.safe360_2.utils.Constants
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.location.place.PlaceType
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_places_eg_item.*

@Identifiable(id = R.layout.fragment_places_eg_item)
class PlacesEGItemFragment : BasePageFragment(), SwipeRefreshLayout.OnRefreshListener {

    // This field and placesUseCase are lateinit and filled only in initDagger, so reading them
    // before onActivityCreated throws.
    @Inject
    lateinit var prefs: SafeControlPreferences

    // Stays null until setupRecyclerView runs; internetStateChanged treats null as "list not built
    // yet".
    internal var placesAdapter: PlaceEGItemAdapter? = null
    internal lateinit var viewModel: PlacesTabViewModel
    // Holds the page-0 response. Later pages replace only its meta, so its models stay those of
    // page 0 while meta tracks the newest page for ScrollPagingListener.isLastPage.
    internal var placesPage: PagePlacesAndPredefinedDTO? = null

    @Inject
    lateinit var placesUseCase: PlacesUseCase

    private var placeType: PlaceType? = null

    // Set by ScrollPagingListener.loadMore and cleared only when a page other than 0 arrives.
    var isLoadingList: Boolean = false
    // Index of the last requested page, advanced by loadMore and reset here on refresh.
    var currentPage: Int = 0

    override fun onRefresh() {
        // Paging state and rows are cleared before the request, so the page-0 reply starts from an
        // empty list.
        currentPage = 0
        placesAdapter?.clear()
        viewModel.loadPage(0)
    }

    private val placeClickListener: PlacesAdapter.OnPlaceClickListener = PlaceClickListener(this)

    // Lets the click listener reach the base fragment's protected action
    internal fun onHiddenPlaceClicked() {
        refreshPlaces()
    }

    private fun initDagger() {
        activity?.let {
                    // The application context must be a SafeControlApplication, or the cast
                    // throws.
                    it.applicationContext.let {
                        ((it) as SafeControlApplication).apiClient.inject(this)
                    }
                }
    }

    private fun setUpUI() {
        swipeRefreshLayout_item.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout_item.setOnRefreshListener(this)
        setupRecyclerView()
    }

    private fun setUpViewModel() {
        // The view model is scoped to this fragment. Since viewModel is lateinit, this must run
        // before setPlaceType and loadPage in onCreate.
        viewModel = ViewModelProviders.of(this).get(PlacesTabViewModel::class.java)
        viewModel.refreshState.observe(this,RefreshStateObserver(this))
        viewModel.placesPage.observe(this, PlacesListObserver(this))
    }

    private fun setupRecyclerView() {
        recycler_view_places.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // On a retained instance, an already loaded first page refills the new adapter; otherwise
        // it starts with a null list.
        placesAdapter = PlaceEGItemAdapter(placesPage?.models?.toMutableList<PlaceDTO?>())
        placesAdapter?.onPlaceClickListener = placeClickListener
        recycler_view_places.adapter = placesAdapter
        recycler_view_places.setHasFixedSize(true)
        recycler_view_places.addOnScrollListener(ScrollPagingListener(this, recycler_view_places.layoutManager as LinearLayoutManager))
    }

    override fun internetStateChanged(state: Boolean?) {
        // A null state throws here. Page 0 is requested only when the connection is up and the
        // list has not been built yet.
        if (state!! && placesAdapter == null) {
            viewModel.loadPage(0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDagger()
        setUpUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the update and the create request codes are handled the same way.
        if ((Constants.REQUEST_UPDATE_PLACE_TAB != null && requestCode == Constants.REQUEST_UPDATE_PLACE_TAB) || (Constants.REQUEST_CREATE_PLACE != null && requestCode == Constants.REQUEST_CREATE_PLACE)) {
            // Forward the result to the second page of the parent's pager
            if (resultCode == Activity.RESULT_OK && parentFragment is PagedEGPlacesFragment) {
                val adapter = (parentFragment as PagedEGPlacesFragment).pagerAdapter
                if (adapter != null) {
                    adapter.getItem(1)?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so placesPage and currentPage
        // persist while the views are rebuilt in onActivityCreated.
        retainInstance = true
        setUpViewModel()
        // A stored ordinal such as 2 maps to PlaceType.values()[2]. A missing argument gives -1,
        // which becomes null and then throws at the !! below, so instances must come from
        // newInstance.
        placeType = arguments!!.getInt(PlaceType::class.simpleName, -1).let {
            when (it) {
                -1 -> null
                else -> PlaceType.values()[it]
            }
        }
        viewModel.setPlaceType(placeType?.code!!)
        viewModel.loadPage(0)
    }

    companion object {
        fun newInstance(type: PlaceType): PlacesEGItemFragment {
            val args = Bundle()
            // The key is the PlaceType class's simple name, matching the read in onCreate.
            args.putInt(PlaceType::class.simpleName, type.ordinal)
            val fragment = PlacesEGItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    internal fun placesListUpdated(pagePlacesDTO: PagePlacesAndPredefinedDTO?) {
        // The DEFAULT tab asks the parent to update on every page that arrives, including later
        // pages.
        if (placeType == PlaceType.DEFAULT && parentFragment is PagedEGPlacesFragment) {
            (parentFragment as PagedEGPlacesFragment).updateFragment()
        }
        // A null page or meta throws here. For example, after page 0 of 3, a scroll calls loadMore
        // with currentPage 1, and when page 1 arrives its loading row is removed, meta moves to
        // page 1 and its rows are appended.
        if (pagePlacesDTO?.meta?.page!! == 0) {
            placesPage = pagePlacesDTO
            placesAdapter?.setChildren(placesPage!!.models?.toMutableList<PlaceDTO?>())
            placesAdapter?.notifyDataSetChanged()
        } else {
            // Only positive pages remove the loading row that loadMore added.
            if (pagePlacesDTO.meta?.page!! > 0) {
                placesAdapter?.removeLoading()
            }
            placesPage?.meta = pagePlacesDTO.meta
            placesAdapter?.addAll(pagePlacesDTO.models!!)
            isLoadingList = false
        }
    }
}
