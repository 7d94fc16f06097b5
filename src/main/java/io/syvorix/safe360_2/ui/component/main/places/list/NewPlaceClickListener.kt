/*
 * Handles taps on the new place button by either blocking creation or opening the create screen.
 * When the user already has at least one place and no active subscription, the fragment's hidden
 * place handling runs instead; otherwise CreatePlaceActivity starts in create mode and returns its
 * result under REQUEST_CREATE_PLACE.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import android.content.Intent
import android.view.View
import android.widget.Button
import io.syvorix.safe.R
import io.syvorix.safe360_2.location.place.SaveMode
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity
import io.syvorix.safe360_2.util2.AppConstants

internal class NewPlaceClickListener(private val fragment: PlacesFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val addPlaceButton = fragment.requireView().findViewById<Button>(R.id.btn_new_place)
        addPlaceButton.isEnabled = false
        // With two places and no subscription this branch returns early; with zero places, or with
        // an active subscription, it falls through to the create screen.
        if (fragment.placesPage?.models != null && fragment.placesPage?.models?.size!! > 0 && !fragment.prefs.isSubscriptionActive()) {
            fragment.handleHiddenPlace()
            return
        }
        val intent = Intent(fragment.context, CreatePlaceActivity::class.java)
        intent.putExtra("requestCode", SaveMode.CREATE)
        fragment.startActivityForResult(intent, AppConstants.REQUEST_CREATE_PLACE)
    }
}
