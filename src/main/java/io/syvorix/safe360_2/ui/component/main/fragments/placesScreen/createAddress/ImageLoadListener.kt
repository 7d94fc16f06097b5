/*
 * Glide listener for the place icon. When the drawable is ready, it shows the drawable tinted
 * white, paints the place's color swatch, adds or moves the fragment's map marker, redraws the
 * radius circle from the seek bar and refreshes the marker icon. The first ready load creates the
 * marker, and later loads move it. Returning true from both callbacks tells Glide the result was
 * handled, so Glide does not set anything on the target itself.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.BitmapUtils

class ImageLoadListener(private val fragment: CreateAddressComponent,
                        private val imageView: ImageView,
                        private val colorView: ImageView,
                        private val position: LatLng?
)
    : RequestListener<Drawable> {

    /**
     * On failure the image view keeps what it showed, and no error drawable is applied.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return true
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(resource)
        val placeColor = fragment.viewModel.placeAddress.color
        if (placeColor != null) {
            // parseColor accepts #RRGGBB, #AARRGGBB or a named color and throws
            // IllegalArgumentException for anything else.
            val colorPlaceIcon = ColorDrawable(Color.parseColor(placeColor))
            colorView.setImageDrawable(colorPlaceIcon)
        }
        imageView.setColorFilter(ContextCompat.getColor(fragment.activity!!.baseContext, R.color.colorWhite))
        if (fragment.marker != null) {
            fragment.marker?.position = position
            fragment.updateMarkerCircle(fragment.marker, fragment.zoomLevel)
        } else {
            // no marker yet: add one at the position
            val markerOptions = MarkerOptions()
                    .position(position!!)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createBitmap(fragment.markerIcon)))
                    .anchor(0.5f, 0.8f)
            // When no marker exists yet, this needs both a ready googleMap and a non-null
            // position.
            fragment.marker = fragment.googleMap!!.addMarker(markerOptions)
            fragment.updateMarkerCircle(fragment.marker, fragment.zoomLevel)
        }
        val seekBar = fragment.requireView().findViewById<SeekBar>(R.id.seekBar2)
        // Seek bar progress p maps to a radius of (p + 3) * 50, so progress 0 gives 150 and
        // progress 2 gives 250.
        fragment.updateCircle(position, ((seekBar.progress + 3) * 50).toDouble())

        // update marker icon
        val marker = fragment.marker!!
        // Both branches end here, so a marker that already existed also picks up the current
        // markerIcon.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createBitmap(fragment.markerIcon)))

        return true
    }
}
