/*
 * Shows a horizontal strip of tab titles above a ViewPager of four place lists, and keeps the two
 * in step both ways. A tapped title reaches selectTab and moves the pager, and a settled page
 * reaches selectAdapterPosition and highlights the title. onViewCreated must run first, since it
 * sets prefs, builds both adapters and wires the add button. Page 1 holds the user's own places,
 * and their count decides the add button's look and whether adding needs a subscription.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesItemFragment
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesPagerAdapter
import io.syvorix.safe360_2.ui.component.main.places.list.pager.TabTitleAdapter
import io.syvorix.safe360_2.util2.DimensionUtils.dpToPx
import io.syvorix.safe360_2.util2.UserPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.location.place.PlaceType
import kotlinx.android.synthetic.main.fragment_paged_eg_places.*

@Identifiable(id = R.layout.fragment_paged_eg_places)
class PagedEGPlacesFragment : BasePageFragment() {

    // Set in onViewCreated; because it is lateinit, reading it earlier, as updateFragment or the
    // add button's listener would, throws.
    lateinit var prefs: UserPreferences

    private var titleAdapter: TabTitleAdapter? = null

    // Created once per fragment and handed to the title adapter, so tab taps call back into
    // selectTab.
    private val tabSelectListener = TabSelectAdapterListener(this)

    private val pageChangeListener = PageChangeListener(this)

    var pagerAdapter: PlacesPagerAdapter? = null
    get

    // Resizes the add button to the places of the "my places" tab
    fun updateFragment() {
        if (prefs.isGames) {
            // Index 1 is the DEFAULT-type PlacesItemFragment added second in loadPagerView; while
            // its list has not loaded, the button is left unchanged.
            val fragment = pagerAdapter?.getItem(1) as PlacesItemFragment
            if (fragment.placesPage == null) {
                return
            }
            if (prefs.isGames) {
                var placesDTO = (pagerAdapter?.getItem(1) as PlacesItemFragment).placesPage
                updateNewPlaceButton(placesDTO!!.models!!)
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return PagedEGPlacesFragment()
        }

        fun showLimitDialog(fragment: PagedEGPlacesFragment) {
            fragment.openSubscription()
        }

    }

    // Picks one of two fixed styles by list size: one or more places gives a compact 163x43 dp
    // button with 10 sp text and a 20 dp bottom margin, and an empty list gives a wide 334x62 dp
    // button with 14 sp text and a 30 dp bottom margin.
    private fun updateNewPlaceButton(models: List<PlaceDTO?>) {
        val btnNewPlace: Button
        if (models.size >= 1) {
            btnNewPlace = btn_new_place

            val params = btnNewPlace.layoutParams
            params.height = dpToPx(43f, activity!!).toInt()
            params.width = dpToPx(163f, activity!!).toInt()
            btnNewPlace.layoutParams = params

            btnNewPlace.textSize = 10f
            btnNewPlace.text = getString(R.string.add_new_place)

            // This cast holds only while the button's parent is a FrameLayout; the left, top and
            // right margins are kept and only the bottom one changes.
            val btnParams = btnNewPlace.layoutParams as FrameLayout.LayoutParams
            btnParams.setMargins(btnParams.leftMargin, btnParams.topMargin, btnParams.rightMargin,
                    dpToPx(20f, activity!!).toInt())
            btnNewPlace.layoutParams = btnParams
        } else {
            btnNewPlace = btn_new_place

            val params = btnNewPlace.layoutParams
            params.height = dpToPx(62f, activity!!).toInt()
            params.width = dpToPx(334f, activity!!).toInt()
            btnNewPlace.layoutParams = params

            btnNewPlace.textSize = 14f
            btnNewPlace.text = getString(R.string.add_first_place)

            val btnParams = btnNewPlace.layoutParams as FrameLayout.LayoutParams
            btnParams.setMargins(btnParams.leftMargin, btnParams.topMargin, btnParams.rightMargin,
                    dpToPx(30f, activity!!).toInt())
            btnNewPlace.layoutParams = btnParams
        }
    }

    private fun loadPagerView() {

        // Title order must match the page order added below, since the same position index passes
        // between the title strip and the pager.
        val tabs = ArrayList<String>()
        tabs.add(resources.getString(R.string.place_tab_sport))
        tabs.add(resources.getString(R.string.place_tab_my_places))
        tabs.add(resources.getString(R.string.place_tab_attractions))
        tabs.add(resources.getString(R.string.place_tab_leisure))

        val recyclerView = recycler_view_items
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        titleAdapter = TabTitleAdapter(tabs)
        titleAdapter?.setTabSelectListener(tabSelectListener)

        val viewRecyclerView = recycler_view_items
        viewRecyclerView.adapter = titleAdapter

        pagerAdapter = PlacesPagerAdapter(childFragmentManager)
        pagerAdapter!!.addPage(PlacesEGItemFragment.newInstance(PlaceType.SPORTS))
        pagerAdapter!!.addPage(PlacesItemFragment.newInstance(PlaceType.DEFAULT))
        pagerAdapter!!.addPage(PlacesEGItemFragment.newInstance(PlaceType.ATTRACTIONS))
        pagerAdapter!!.addPage(PlacesEGItemFragment.newInstance(PlaceType.LEISURE))

        val viewPager = places_view_pager
        viewPager.adapter = pagerAdapter

        places_view_pager
            .addOnPageChangeListener(pageChangeListener)
    }

    fun selectTab(position: Int) {
        // When the page differs from the current one, the pager reports it to PageChangeListener,
        // which then updates the title highlight.
        places_view_pager.currentItem = position
    }

    // Results of activities started from this fragment, such as the create-place screen, go on to
    // whichever page is on screen at that moment.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pagerAdapter?.let {
            val fragment = it.getItem(places_view_pager.currentItem)
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = UserPreferences(activity)

        setupToolbarPadding()
        loadPagerView()
        // Registered after prefs is set, because the click handler reads the subscription flag
        // from it.
        btn_new_place.setOnClickListener(
            PlaceAddClickListener(this)

        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun selectAdapterPosition(position: Int) {
        // notifyDataSetChanged redraws every title so the old highlight clears, and scrolling
        // keeps the chosen title visible in the strip.
        titleAdapter!!.setSelectedPosition(position)
        titleAdapter!!.notifyDataSetChanged()
        recycler_view_items.scrollToPosition(position)
    }
}
