/*
 * Loads the observed logo URL through Glide into the create screen's logo view, using the
 * fragment's shared request options.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import io.syvorix.safe.R

internal class LogoObserver(private val fragment: CreatePlaceFragment) : Observer<String> {

    override fun onChanged(logo: String?) {
        val thumbnail = Glide.with(fragment.activity!!)
        val logoView = thumbnail.applyDefaultRequestOptions(fragment.requestOptions!!).load(logo)
                .into(fragment.requireView().findViewById<ImageView>(R.id.img_place_logo_create)).view
        // The tint goes on the view returned by into, so it applies to any drawable Glide places
        // there.
        logoView.setColorFilter(ContextCompat.getColor(fragment.activity!!.baseContext, R.color.colorWhite))
    }
}
