/*
 * Observer of Int values that does nothing with any update.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import androidx.lifecycle.Observer

internal object NoOpIntegerObserver : Observer<Int> {
    override fun onChanged(integer: Int?) {}
}
