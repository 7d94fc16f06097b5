package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer

internal class FinishObserver(private val fragment: CreateAddressComponent) : Observer<Boolean?> {
    /**
     * Only true (the address was saved, or needs no saving in CREATE) finishes the activity with
     * RESULT_OK; false, a failed save, leaves the screen open.
     */
    override fun onChanged(destroy: Boolean?) {
        if (destroy != true) return
        val result = Intent()
        val placeBundle = Bundle()
        // The place is nested in a bundle, and both the bundle and the place use the key
        // "place_address".
        placeBundle.putParcelable("place_address", fragment.viewModel.placeAddress)
        result.putExtra("place_address", placeBundle)
        fragment.activity?.setResult(Activity.RESULT_OK, result)
        fragment.activity?.finish()
    }
}
