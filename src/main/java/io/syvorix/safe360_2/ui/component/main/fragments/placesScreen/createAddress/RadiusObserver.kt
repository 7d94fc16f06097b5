/*
 * Shows a new radius in the area label and redraws the circle around the current marker position.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class RadiusObserver(private val fragment: CreateAddressComponent) : Observer<Int?> {
    override fun onChanged(radius: Int?) {
        val radiusLbl = fragment.requireView().findViewById<TextView>(R.id.lbl_area)
        radiusLbl.text = radius.toString()
        val latiLng = fragment.marker?.position
        val seekBar = fragment.requireView().findViewById<SeekBar>(R.id.seekBar2)
        // The circle's radius comes from the seek bar, as (progress + 3) * 50, not from the
        // observed value. For example, progress 1 gives 200.
        fragment.updateCircle(latiLng, ((seekBar.progress + 3) * 50).toDouble())
    }
}
