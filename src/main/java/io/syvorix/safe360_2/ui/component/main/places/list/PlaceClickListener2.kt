/*
 * Handles a tap on a place row. If the fragment has a context, it first reports the place type to
 * analytics. A hidden place goes to the fragment's locked-place handler when no subscription is
 * active. Any other place opens the create-place screen for a result.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.content.Intent
import android.os.Bundle
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.analytics.Analytics
import io.syvorix.safe360_2.location.place.SaveMode

class PlaceClickListener2(private val fragment: PlacesFragment) : PlacesAdapter.OnPlaceClickListener {

    override fun onPlaceClicked(position: Int, place: PlaceDTO) {
        fragment.context?.let {
            place.placeType?.let { ptype ->
                Analytics.trackAddPlaceSelected(ptype, it)
            }
        }
        if (place.is_hidden && !fragment.prefs.isSubscriptionActive) {
            fragment.onHiddenPlaceClicked()
        } else {
            val intent = Intent(fragment.activity, CreatePlaceActivity::class.java)
            // Default entries open in create mode and all others in update mode. Either way the
            // place is sent wrapped in a bundle.
            if (place.isDefault) {
                intent.putExtra("requestCode", SaveMode.CREATE)
            } else {
                intent.putExtra("requestCode", SaveMode.UPDATE)
            }
            val bundle = Bundle()
            bundle.putParcelable("place", place)
            intent.putExtra("place", bundle)
            fragment.startActivityForResult(intent, AppConstants.REQUEST_CREATE_PLACE)
        }
    }

}
