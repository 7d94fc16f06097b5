/*
 * After a successful save, returns the current place to the calling activity with RESULT_OK and
 * finishes that activity.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer

internal class SaveResultObserver(private val fragment: PlaceNameFragment) : Observer<Boolean> {
    override fun onChanged(result: Boolean?) {
        // A failed save (false) leaves the screen open; only a saved name goes back.
        if (result != true) return
        val intentNew = Intent()
        val intentBundle = Bundle()

        // The place sits one level down: the Intent extra "placeName" holds a Bundle, and that
        // Bundle's "placeName" entry holds the Parcelable.
        intentBundle.putParcelable("placeName", fragment.placeNameViewModel.place)
        intentNew.putExtra("placeName", intentBundle)
        fragment.placeNameActivity.setResult(Activity.RESULT_OK, intentNew)
        fragment.placeNameActivity.finish()
    }
}
