package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.app.Activity
import androidx.lifecycle.Observer

internal class FinishOnSaveObserver(private val fragment: CreatePlaceFragment) : Observer<Boolean> {

    /**
     * Only a successful save (true) sets RESULT_OK and closes the activity; a failed one leaves the
     * screen open.
     */
    override fun onChanged(value: Boolean?) {
        if (value != true) return
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }
}
