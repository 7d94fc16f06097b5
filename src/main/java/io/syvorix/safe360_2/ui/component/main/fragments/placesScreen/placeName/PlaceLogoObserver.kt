/*
 * Loads the observed logo URL into the fragment's logo ImageView with Glide and the fragment's
 * default request options, then tints that view white.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import io.syvorix.safe.R

internal class PlaceLogoObserver(private val fragment: PlaceNameFragment) : Observer<String> {
    override fun onChanged(placeLogoUrl: String?) {
        // The target that into() returns wraps the same ImageView, so the white color filter lands
        // on the view that shows the logo.
        Glide.with(fragment.placeNameActivity)
            .applyDefaultRequestOptions(fragment.requestOptions!!)
            .load(placeLogoUrl)
            .into(fragment.requireView().findViewById<ImageView>(R.id.img_place_logo))
            .view
            .setColorFilter(
                ContextCompat.getColor(
                    fragment.placeNameActivity.baseContext,
                    R.color.colorWhite
                )
            )
    }
}
