/*
 * Rebuilds the fragment's UI through callSetUpUI when the observed result is true. False does
 * nothing, and null throws.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer

internal class ResultObserver(private val fragment: CreatePlaceFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        if (value!!) {
                    fragment.callSetUpUI()
        }
    }
}
