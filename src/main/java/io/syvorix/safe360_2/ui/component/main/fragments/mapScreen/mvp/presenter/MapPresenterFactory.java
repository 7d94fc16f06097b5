package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import dagger.internal.Factory;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.location.AddressResolverImpl;
import io.syvorix.safe360_2.image.ImageLoaderImpl;

public final class MapPresenterFactory implements Factory<MapPresenterImpl> {
  /**
   * Builds the presenter from its three dependencies, with no caching; each call returns a new
   * instance.
   */
  public static MapPresenterImpl newInstance(GeocoderImpl geocoder, AddressResolverImpl locationTracker, ImageLoaderImpl routeManager) {
    return new MapPresenterImpl(geocoder, locationTracker, routeManager);
  }
}
