/*
 * A shared no-op observer: every string update is accepted and ignored.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer

internal object EmptyStringObserver: Observer<String> {

    override fun onChanged(value: String?) {
    }
}
