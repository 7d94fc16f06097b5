/*
 * Dagger factory that builds MapPresenterImpl from providers of its geocoder, address resolver and
 * image loader.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.location.AddressResolverImpl;
import io.syvorix.safe360_2.image.ImageLoaderImpl;

public final class MapPresenterFactory implements Factory<MapPresenterImpl> {
  private final Provider<GeocoderImpl> geocoderProvider;
  private final Provider<AddressResolverImpl> addressResolverProvider;
  private final Provider<ImageLoaderImpl> imageLoaderProvider;

  public MapPresenterFactory(Provider<GeocoderImpl> geocoderProvider, Provider<AddressResolverImpl> addressResolverProvider,
      Provider<ImageLoaderImpl> imageLoaderProvider) {
    this.geocoderProvider = geocoderProvider;
    this.addressResolverProvider = addressResolverProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public MapPresenterImpl get() {
    // Each call asks every provider for an instance and returns a new presenter, so whether the
    // dependencies are shared depends on how the providers are scoped.
    return newInstance(geocoderProvider.get(), addressResolverProvider.get(), imageLoaderProvider.get());
  }

  /**
   * Static entry for direct construction; it sits in the presenter's package because the
   * constructor is package-private.
   */
  public static MapPresenterImpl newInstance(GeocoderImpl geocoder, AddressResolverImpl addressResolver, ImageLoaderImpl imageLoader) {
    return new MapPresenterImpl(geocoder, addressResolver, imageLoader);
  }
}
