/*
 * Declares the listener for reverse-geocoding results, which receives the queried LatLng with each
 * outcome, plus an empty Tag interface.
 */
package io.syvorix.safe360_2.geocode;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface Geocoder2 {

    interface Listener {

        void onFailure(LatLng location, String address);

        void onAddressesFound(List<Address> addresses, LatLng latLng);
    }

    interface Tag {
    }
}
