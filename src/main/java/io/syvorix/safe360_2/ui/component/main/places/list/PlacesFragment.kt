/*
 * Shows the user's places in a pull-to-refresh list and resizes the add-place button depending on
 * whether the list is empty. onActivityCreated sets things up in order: injection, base UI, the
 * view model and its LiveData observers, then the recycler view and adapter. New data arrives
 * through placesListUpdated, which stores the page in both the fragment and the adapter.
 * Successful results from the create-place screen reload the first page with the spinner showing,
 * as does connectivity returning before the adapter exists.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.events.RxEventBus
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.util2.DimensionUtils
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.analytics.tag.SwipeHelper
import io.syvorix.safe360_2.analytics.tag.SwipeState
import kotlinx.android.synthetic.main.fragment_places.*

@Identifiable(id = R.layout.fragment_places)
class PlacesFragment : BasePageFragment() {
    lateinit var rxEventBus: RxEventBus
    // Read by PlaceClickListener2 to decide whether hidden places may be opened.
    lateinit var prefs: SafeControlPreferences
    // Holds the last page passed to placesListUpdated and stays null until then. The adapter is
    // built from whatever this holds at setup.
    internal var placesPage: PagePlacesAndPredefinedDTO? = null
    internal var placesAdapter: PlacesAdapter? = null

    // Both listeners keep a reference to this fragment and call its internal members and fields.
    private val placeClickListener = PlaceClickListener2(this)
    private val placeDeleteClickListener = PlaceDeleteClickListener(this)
    internal lateinit var placesViewModel: PlacesViewModel

    private var swipeHelper: SwipeHelper? = null

    companion object {
        fun newInstance(): PlacesFragment {
            val fragment = PlacesFragment()
            return fragment
        }
    }

    // The application object comes from the activity's context, so injection and the event bus are
    // skipped when the fragment is not attached.
    private fun initDagger() {
        if (activity != null) {
            val application = activity!!.applicationContext as SafeControlApplication
            application.apiClient.inject(this)
            rxEventBus = application.eventBus()
        }
    }

    private fun setUpUI() {
        setUpBaseUI()
        swipeRefreshLayout.isRefreshing = true
        btn_new_place.setOnClickListener(NewPlaceClickListener(this@PlacesFragment))
    }

    private fun setUpViewModel() {
        // The view model is scoped to this fragment through ViewModelProviders, so it outlives
        // configuration changes for as long as the fragment does.
        placesViewModel = ViewModelProviders.of(this).get(PlacesViewModel::class.java)
        placesViewModel.getLoading().observe(this, LoadingStateObserver(this))
        placesViewModel.getPlaces().observe(this, PlacesObserver(this))
    }

    private fun setupRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        val mLayoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL,
            false
        )
        recycler_view_users.layoutManager = mLayoutManager
        recycler_view_users.itemAnimator = DefaultItemAnimator()
        // On a fresh creation this page is usually null. Later pages are pushed into the adapter
        // by placesListUpdated rather than by rebuilding it.
        placesAdapter = PlacesAdapter(placesPage)
        placesAdapter?.onPlaceClickListener = placeClickListener
        placesAdapter?.onPlaceDeleteListener = placeDeleteClickListener
        recycler_view_users.adapter = placesAdapter
    }

    // setUpViewModel must run before anything calls loadFirstPage, because placesViewModel is
    // lateinit and is read by onActivityResult and internetStateChanged.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDagger()
        setUpUI()
        setUpViewModel()
        setupRecyclerView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results count. Both the create-place request and request code 4023 reload the
        // first page, and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_CREATE_PLACE) {
                swipeRefreshLayout.isRefreshing = true
                placesViewModel.loadFirstPage()
            }
            if (requestCode == 4023) {
                swipeRefreshLayout.isRefreshing = true
                placesViewModel.loadFirstPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        btn_new_place.isEnabled = true
    }

    // Lets the place click listener reach the protected base handler.
    internal fun onHiddenPlaceClicked() {
        handleHiddenPlace()
    }

    // A null page skips the button update but still replaces the stored and adapter pages and
    // redraws the whole list.
    internal fun placesListUpdated(placesPage: PagePlacesAndPredefinedDTO?) {
        if (placesPage != null) {
            updateNewPlaceButton(placesPage.models)
        }
        swipeHelper?.setState(SwipeState.NORMAL)
        this.placesPage = placesPage
        placesAdapter?.placesPage = placesPage
        placesAdapter?.notifyDataSetChanged()
    }

    // state must not be null. False disables the add button, and true with no adapter yet starts a
    // first load.
    override fun internetStateChanged(state: Boolean?) {
        btn_new_place.isEnabled = state!!
        if (state && placesAdapter == null) {
            swipeRefreshLayout.isRefreshing = true
            placesViewModel.loadFirstPage()
        }
    }

    // A null list throws. An empty list shows the empty-list group and a large first-place button,
    // 62 by 334 converted through toPx, with a 30 bottom margin. Any other size shows a compact 43
    // by 163 button with a 20 margin.
    private fun updateNewPlaceButton(models: List<PlaceDTO>?) {
        when (models?.size) {
            null -> throw NullPointerException()
            0 -> {
                var layoutParams = btn_new_place.layoutParams
                layoutParams.height = DimensionUtils.toPx(62f, activity!!).toInt()
                layoutParams.width = DimensionUtils.toPx(334f, activity!!).toInt()
                btn_new_place.layoutParams = layoutParams
                btn_new_place.textSize = 14f
                btn_new_place.text = getString(R.string.add_first_place)
                places_empty_list_group.visibility = View.VISIBLE
                // The params are read again and cast to FrameLayout params so their margins can be
                // set. The cast throws if the button's params are of another type.
                layoutParams = btn_new_place.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    DimensionUtils.toPx(30f, activity!!).toInt()
                )
                // Assigning the params back is what applies the new bottom margin to the button.
                btn_new_place.layoutParams = layoutParams
            }
            else -> {
                var layoutParams = btn_new_place.layoutParams
                layoutParams.height = DimensionUtils.toPx(43f, activity!!).toInt()
                layoutParams.width = DimensionUtils.toPx(163f, activity!!).toInt()
                btn_new_place.layoutParams = layoutParams
                btn_new_place.textSize = 10f
                btn_new_place.text = getString(R.string.add_new_place)
                // The non-empty branch hides the empty-list group.
                places_empty_list_group.visibility = View.GONE
                layoutParams = btn_new_place.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    DimensionUtils.toPx(20f, activity!!).toInt()
                )
                btn_new_place.layoutParams = layoutParams
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
