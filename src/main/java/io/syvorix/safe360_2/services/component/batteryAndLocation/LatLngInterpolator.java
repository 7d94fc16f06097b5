package io.syvorix.safe360_2.services.component.batteryAndLocation;

import com.google.android.gms.maps.model.LatLng;

/**
 * Gives the position a fraction of the way from a to b, for marker animations.
 */
public interface LatLngInterpolator {

  LatLng interpolate(float fraction, LatLng a, LatLng b);

  class LinearLatLngInterpolator implements LatLngInterpolator {
    @Override
    public LatLng interpolate(float fraction, LatLng a, LatLng b) {
      double lat = (b.latitude - a.latitude) * fraction + a.latitude;
      double lng = (b.longitude - a.longitude) * fraction + a.longitude;
      return new LatLng(lat, lng);
    }
  }
}
