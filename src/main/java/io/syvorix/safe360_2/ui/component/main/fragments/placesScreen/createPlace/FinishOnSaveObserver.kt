package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.app.Activity
import androidx.lifecycle.Observer

internal class FinishOnSaveObserver(private val fragment: CreatePlaceFragment) : Observer<Boolean> {

    /**
     * Any emitted value, whether true, false or null, sets RESULT_OK and closes the activity.
     */
    override fun onChanged(value: Boolean?) {
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }
}
