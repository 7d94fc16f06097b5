/*
 * Paints the fragment's circular place background with the observed color string, and a null color
 * leaves the view unchanged.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.graphics.Color
import androidx.lifecycle.Observer
import de.hdodenhof.circleimageview.CircleImageView
import io.syvorix.safe.R

internal class PlaceBackgroundObserver(private val fragment: PlaceNameFragment) :
    Observer<String?> {
    override fun onChanged(placeLogoColor: String?) {
        if (placeLogoColor != null) {
            // Color.parseColor takes strings such as "#FF0000", which gives red.
            fragment.requireView()
                .findViewById<CircleImageView>(R.id.img_place_background)
                .setCircleBackgroundColor(Color.parseColor(placeLogoColor))
        }
    }
}
