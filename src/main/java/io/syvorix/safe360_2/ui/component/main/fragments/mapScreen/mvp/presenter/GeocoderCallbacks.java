/*
 * Receives reverse-geocoding results for the map presenter and passes them to its view, dropping
 * them while the presenter is not started.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import io.syvorix.safe360_2.geocode.Geocoder2;

import java.util.List;

class GeocoderCallbacks implements Geocoder2.Listener {

    final MapPresenterImpl presenter;

    GeocoderCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddressesFound(List<Address> addresses, LatLng latLng) {
        if (presenter.isStarted()) {
            // Shows only the first address; the list must hold at least one, since get(0) on an
            // empty list throws.
            presenter.getView().showAddress(addresses.get(0), latLng);
        }
    }

    @Override
    public void onFailure(LatLng latLng, String error) {
        if (presenter.isStarted()) {
            presenter.getView().showError(error);
        }
    }
}
