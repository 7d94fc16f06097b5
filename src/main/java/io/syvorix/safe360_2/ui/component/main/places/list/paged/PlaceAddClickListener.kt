/*
 * Handles the add-place button. It checks the user's own places on pager page 1, then either opens
 * the subscription flow or launches the create screen.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.content.Intent
import android.view.View
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesItemFragment
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.util2.ValueChecks.isEmptyList
import io.syvorix.safe360_2.location.place.SaveMode

internal class PlaceAddClickListener(private val fragment: PagedEGPlacesFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val placesItemFragment =
            fragment.pagerAdapter?.getPage(1) as PlacesItemFragment
        val placesPageDTO = placesItemFragment.placesPage
        // If the list of own places is non-empty, a user without an active subscription goes to
        // showLimitDialog instead of the create screen; an empty list goes straight through.
        if (!isEmptyList(placesPageDTO?.models)) {
            val placesItemFragment = fragment.pagerAdapter?.getPage(1) as PlacesItemFragment
            val dto = placesItemFragment.placesPage
            val totalCount = dto?.models?.size
            // Adding more places needs an active subscription
            if (totalCount!! > 0) {
                if (!fragment.prefs.isSubscriptionActive) {
                    PagedEGPlacesFragment.showLimitDialog(fragment)
                    return
                }
            }
        }
        val intent = Intent(fragment.context, CreatePlaceActivity::class.java)
        intent.putExtra("requestCode", SaveMode.CREATE)
        // The result comes back through the fragment's onActivityResult, which forwards it to the
        // page on screen.
        fragment.startActivityForResult(intent, AppConstants.REQUEST_CREATE_PLACE)
    }

}
