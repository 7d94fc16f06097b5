package io.syvorix.safe360_2.geocode;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import e.b.j_2;

import m.a.a.a.a_2;

import java.util.List;
import java.util.Locale;

public class GeocoderImpl implements Geocoder2 {

    private final a_2 geocoder;
    private final e.b.b.b_2 disposables;

    GeocoderImpl(a_2 geocoder, e.b.b.b_2 disposables) {
        this.geocoder = geocoder;
        this.disposables = disposables;
    }

    /**
     * Passes the full double coordinates and Locale.ENGLISH rather than the device's default
     * locale.
     */
    public void reverseGeocode(LatLng latLng, Listener listener) {
        j_2<List<Address>> single = geocoder.a(
                Locale.ENGLISH, latLng.latitude, latLng.longitude, 1);
        // When e() returns true, nothing is subscribed and the listener is never called.
        if (!disposables.e()) {
            e.b.b.c_2 disposable = single
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .a(addresses -> listener.onAddressesFound(addresses, latLng),
                            throwable -> listener.onFailure(latLng, listener.toString()));
            disposables.b(disposable);
        }
    }

    public void cancel() {
        // The null check lets cancel() run even if the constructor was given null.
        if (disposables != null && !disposables.e()) {
            disposables.d();
        }
    }
}
