package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer

internal class FinishObserver(private val fragment: CreateAddressComponent) : Observer<Boolean?> {
    /**
     * The emitted value is ignored: any emission finishes the activity with RESULT_OK.
     */
    override fun onChanged(destroy: Boolean?) {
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
