/*
 * Handles a tap on a place row. It first reports the place type to Analytics when both the type
 * and the fragment's context exist. A hidden place tapped without an active subscription only
 * makes the fragment refresh its list. Any other place opens CreatePlaceActivity for a result.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import android.content.Intent
import android.os.Bundle
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesAdapter
import io.syvorix.safe360_2.utils.Constants
import io.syvorix.safe360_2.analytics.Analytics
import io.syvorix.safe360_2.location.place.SaveMode

class PlaceClickListener(private val fragment:PlacesEGItemFragment): PlacesAdapter.OnPlaceClickListener {

    override fun onPlaceClicked(position: Int, place: PlaceDTO) {
        place.placeType?.let{type -> fragment.context?.let{context -> Analytics.trackAddPlaceSelected(type, context)}}
        // Both conditions must hold for the refresh path, so subscribers open hidden places like
        // any other.
        if (place.is_hidden && !fragment.prefs.subscriptionActive) {
            fragment.onHiddenPlaceClicked()
        } else {
            val intent = Intent(fragment.context, CreatePlaceActivity::class.java)
            // A default place opens in CREATE mode; every other place opens in UPDATE mode.
            if (place.isDefault) {
                intent.putExtra("requestCode", SaveMode.CREATE)
            } else {
                intent.putExtra("requestCode", SaveMode.UPDATE)
            }
            val bundle = Bundle()
            // The place is put in a Bundle under "place", and that Bundle goes in the intent under
            // the same key, so the receiver must unwrap two levels.
            bundle.putParcelable("place", place)
            intent.putExtra("place", bundle)
            // The activity is started from the fragment, so its result arrives in
            // PlacesEGItemFragment.onActivityResult.
            fragment.startActivityForResult(intent, Constants.REQUEST_UPDATE_PLACE_TAB)
        }
    }

}
