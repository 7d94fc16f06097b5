/*
 * Camera-animation callback for a BaseMapFragment's map. When the animation finishes with the
 * marker's info window open, it pans the camera sideways by a fixed screen offset. Cancellation
 * does nothing.
 */
package io.syvorix.safe360_2.ui.base;

import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoWindowCallback implements GoogleMap.CancelableCallback {
    final BaseMapFragment activity;
    final Marker marker;

    MarkerInfoWindowCallback(BaseMapFragment activity, Marker marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void onFinish() {
        if (marker.isInfoWindowShown()) {
            Point markerPoint =
                activity.map.getProjection().toScreenLocation(marker.getPosition());
            // The marker's screen point moves 300 px right, and centring the camera on the map
            // position under that point leaves the marker 300 px left of centre.
            int offset = 6 * 50;
            markerPoint.x = markerPoint.x + offset;
            LatLng center = activity.map.getProjection().fromScreenLocation(markerPoint);
            // Animates over 300 ms with no follow-up callback.
            activity.map.animateCamera(CameraUpdateFactory.newLatLng(center), 300, null);
        }
    }

    @Override
    public void onCancel() {

    }
}
