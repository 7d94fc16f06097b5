/*
 * Turns seek bar moves into a notify radius in the view model.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.widget.SeekBar

class SeekBarProgressListener(val fragment: CreateAddressComponent) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Radius starts at 150 for progress 0 and grows by 50 per step
        val radius = (progress + 3) * 50
        // Called on every change, whether by the user or by code, so setting progress
        // programmatically also updates the radius; progress 4, for example, gives 350.
        fragment.viewModel.setNotifyRadius(radius)
    }
}
