/*
 * Handles a tap on a place row. It logs the selection, sends users without an active subscription
 * to the subscription screen when the place is hidden, and otherwise opens CreatePlaceActivity for
 * a result.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import android.content.Intent
import android.os.Bundle
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesAdapter
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.analytics.Analytics
import io.syvorix.safe360_2.location.place.SaveMode

class PlaceClickListener constructor(private val fragment: PlacesItemFragment): PlacesAdapter.OnPlaceClickListener {
    override fun onPlaceClicked(position: Int, place: PlaceDTO) {
        // Tracking is skipped when the place has no type or the fragment is detached and has no
        // context.
        place.placeType?.let { type -> fragment.context?.let { context -> Analytics.trackAddPlaceSelected(type, context) } }
        // prefs is set by injection, so this throws if injection has not run yet.
        if (place.is_hidden && !fragment.prefs!!.isSubscriptionActive) {
            fragment.requestSubscription()
            return
        }
        val context = fragment.context
        val intent = Intent(context, CreatePlaceActivity::class.java)
        // Default entries open in CREATE mode and every other place in UPDATE mode.
        if (!place.isDefault) {
            intent.putExtra("requestCode", SaveMode.UPDATE)
        } else {
            intent.putExtra("requestCode", SaveMode.CREATE)
        }
        // The place goes into a Bundle under "place", and that Bundle goes into the intent under
        // the same key, so the receiver must unwrap it twice.
        val b = Bundle()
        b.putParcelable("place", place)
        intent.putExtra("place", b)
        // The result returns to PlacesItemFragment.onActivityResult, which refreshes the list on
        // RESULT_OK.
        fragment.startActivityForResult(intent, AppConstants.REQUEST_UPDATE_PLACE_TAB!!)
    }
}
