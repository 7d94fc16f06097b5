/*
 * Passes the current location or an error from the address resolver straight to the presenter's
 * view. Unlike the other callbacks here it does not check isStarted first, so the view must be
 * available whenever a result arrives.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import android.location.Location;

import io.syvorix.safe360_2.location.AddressResolver;

class LocationCallbacks implements AddressResolver.LocationCallback2 {

    final MapPresenterImpl presenter;

    LocationCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocation(Location location) {
        presenter.getView().showLocation(location);
    }

    @Override
    public void onError(String error) {
        presenter.getView().showError(error);
    }
}
