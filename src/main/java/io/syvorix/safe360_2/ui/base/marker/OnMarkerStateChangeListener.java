/*
 * Single-method callback that receives a marker's new state and the marker itself.
 */
package io.syvorix.safe360_2.ui.base.marker;

import com.google.android.gms.maps.model.Marker;

@FunctionalInterface
public interface OnMarkerStateChangeListener {
    void onMarkerStateChanged(MarkerState markerState, Marker marker);
}
