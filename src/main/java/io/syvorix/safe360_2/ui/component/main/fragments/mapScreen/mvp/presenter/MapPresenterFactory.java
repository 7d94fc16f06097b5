package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.location.AddressResolverImpl;
import io.syvorix.safe360_2.image.ImageLoaderImpl;

public final class MapPresenterFactory implements Factory<MapPresenterImpl> {
  private final Provider<GeocoderImpl> geocoderProvider;
  private final Provider<AddressResolverImpl> locationTrackerProvider;
  private final Provider<ImageLoaderImpl> routeManagerProvider;

  public MapPresenterFactory(Provider<GeocoderImpl> geocoderProvider, Provider<AddressResolverImpl> locationTrackerProvider,
      Provider<ImageLoaderImpl> routeManagerProvider) {
    this.geocoderProvider = geocoderProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.routeManagerProvider = routeManagerProvider;
  }

  @Override
  public MapPresenterImpl get() {
    return newInstance(geocoderProvider.get(), locationTrackerProvider.get(), routeManagerProvider.get());
  }

  /**
   * Builds the presenter from its three dependencies, with no caching; each call returns a new
   * instance.
   */
  public static MapPresenterImpl newInstance(GeocoderImpl geocoder, AddressResolverImpl locationTracker, ImageLoaderImpl routeManager) {
    return new MapPresenterImpl(geocoder, locationTracker, routeManager);
  }
}
