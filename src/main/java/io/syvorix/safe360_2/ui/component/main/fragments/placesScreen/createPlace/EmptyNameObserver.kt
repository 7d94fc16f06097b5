/*
 * A single no-op observer that accepts every name update and ignores it.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer

internal object EmptyNameObserver: Observer<String> {

    override fun onChanged(name: String?) {
    }
}
