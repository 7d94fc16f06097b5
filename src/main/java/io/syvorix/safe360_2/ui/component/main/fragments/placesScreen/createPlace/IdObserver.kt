/*
 * Accepts integer id updates without reading the observed value.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer

internal class IdObserver(private val fragment: CreatePlaceFragment) : Observer<Int> {

    override fun onChanged(value: Int?) {
        if (fragment.id != null) {
        }
    }
}
