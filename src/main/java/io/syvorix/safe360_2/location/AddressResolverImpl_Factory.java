package io.syvorix.safe360_2.location;

import d.a.b_2;

import m.a.a.a.a_2;

public final class AddressResolverImpl_Factory implements b_2<AddressResolverImpl> {
  /**
   * Public route to the package-private constructor for callers outside this package.
   */
  public static AddressResolverImpl create(a_2 geocoder, e.b.b.b_2 disposables) {
    return new AddressResolverImpl(geocoder, disposables);
  }
}
