/*
 * Fills the place's circular background image with a flat color each time the observed color
 * string changes, and ignores null values.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.Observer
import de.hdodenhof.circleimageview.CircleImageView
import io.syvorix.safe.R

internal class BackgroundColorObserver(private val fragment: CreatePlaceFragment) : Observer<String> {

    override fun onChanged(color: String?) {
        color?.let {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on a string it cannot parse.
            val background = ColorDrawable(Color.parseColor(color))
            fragment.requireView().findViewById<CircleImageView>(R.id.img_place_background_create).setImageDrawable(background)
        }
    }
}
