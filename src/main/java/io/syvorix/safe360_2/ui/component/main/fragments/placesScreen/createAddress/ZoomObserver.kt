/*
 * Forwards each observed zoom level, null included, to the fragment's zoomTo.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import androidx.lifecycle.Observer

internal class ZoomObserver(private val fragment: CreateAddressComponent) : Observer<Float?> {
    override fun onChanged(newZoom: Float?) {
        fragment.zoomTo(newZoom)
    }
}
