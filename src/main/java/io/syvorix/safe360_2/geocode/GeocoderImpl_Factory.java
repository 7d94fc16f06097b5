package io.syvorix.safe360_2.geocode;

import d.a.b_2;

import m.a.a.a.a_2;

public final class GeocoderImpl_Factory implements b_2<GeocoderImpl> {
  /**
   * Public route to the package-private constructor for callers outside this package.
   */
  public static GeocoderImpl create(a_2 geocoder, e.b.b.b_2 disposables) {
    return new GeocoderImpl(geocoder, disposables);
  }
}
