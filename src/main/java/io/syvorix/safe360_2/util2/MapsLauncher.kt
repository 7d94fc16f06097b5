/*
 * Opens the given coordinates in whichever app handles geo URIs.
 */
package io.syvorix.safe360_2.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

class MapsLauncher {
    fun openInMaps(latlng: LatLng, context: Context) {
        // Latitude 52.5 and longitude 13.4 give "geo:0,0?q=52.5,13.4".
        val geoUri = String.format("%s%s,%s", "geo:0,0?q=", latlng.latitude, latlng.longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
        context.startActivity(mapIntent)
    }
}
