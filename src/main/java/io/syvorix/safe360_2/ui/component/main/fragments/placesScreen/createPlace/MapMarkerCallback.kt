/*
 * Runs when Glide has loaded a place logo. It draws the logo and the background color into views
 * inside the fragment's marker view. It then creates or moves the fragment's map marker at the
 * given position and renders that view into the marker's icon. The marker, map and marker view
 * belong to the fragment, and this callback reads and updates them through the fragment's call
 * helpers.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import io.syvorix.safe.R
import io.syvorix.safe360_2.util2.ZoomLevelCalculator
import io.syvorix.safe360_2.analytics.BitmapUtils

class MapMarkerCallback(
    private val fragment: CreatePlaceFragment,
    private val logoView: ImageView,
    private val backgroundView: ImageView,
    private val position: LatLng
) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        drawable: Drawable?,
        obj: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        logoView.setImageDrawable(drawable)
        logoView.setColorFilter(
            ContextCompat.getColor(
                fragment.activity!!.baseContext,
                R.color.colorWhite
            )
        )

        // When the background color is null, the previous background drawable stays in place.
        val color = fragment.createPlacesViewModel.place.placeIconBackground
        color?.let {
            val background = ColorDrawable(Color.parseColor(color))
            backgroundView.setImageDrawable(background)
        }

        // An existing marker is moved so that only one own marker stays on the map. Otherwise a
        // new marker is added, stored through callSetMarker, and tagged with fragment.userDataJWT.
        if (fragment.marker != null) {
            fragment.marker?.position = position
            fragment.callUpdateOwnMarker(fragment.marker, position)
        } else {
            val options = MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.toBitmap(fragment.markerView)))

            fragment.callSetMarker(fragment.googleMap!!.addMarker(options))
            fragment.marker?.tag = fragment.userDataJWT
            fragment.callUpdateOwnMarker(fragment.marker, position)
        }

        // The zoom is derived from notifyRadius through ZoomLevelCalculator, so the radius must be
        // set before the logo finishes loading.
        fragment.callUpdateMarkerFloat(
            fragment.marker,
            ZoomLevelCalculator.zoomForDistance(fragment.createPlacesViewModel.place.notifyRadius!!)
        )
        fragment.callUpdateLatLng(
            fragment.marker?.position,
            fragment.createPlacesViewModel.place.notifyRadius?.toDouble()
        )

        // The icon is rendered again after these updates so that the bitmap shows the new logo and
        // background.
        fragment.marker!!.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.toBitmap(fragment.markerView)))

        // Returning true tells Glide the result is already handled, so Glide does not apply the
        // drawable to the target itself.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        obj: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true here also stops Glide from passing the failure on to the target.
        return true
    }
}
