/*
 * Provides a static create method that builds an AddressResolverImpl through its package-private
 * constructor, passing the provider and composite unchanged.
 */
package io.syvorix.safe360_2.location;

import dagger.internal.Factory;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public final class AddressResolverImpl_Factory {
  public static AddressResolverImpl create(ReactiveLocationProvider geocoder, io.reactivex.disposables.CompositeDisposable disposables) {
    return new AddressResolverImpl(geocoder, disposables);
  }
}
