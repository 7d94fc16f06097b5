/*
 * Provides a static create method that calls GeocoderImpl's package-private constructor with the
 * given provider and composite, adding no logic of its own.
 */
package io.syvorix.safe360_2.geocode;

import dagger.internal.Factory;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public final class GeocoderImpl_Factory {
  public static GeocoderImpl create(ReactiveLocationProvider geocoder, io.reactivex.disposables.CompositeDisposable disposables) {
    return new GeocoderImpl(geocoder, disposables);
  }
}
