/*
 * Reverse-geocodes a LatLng to at most one Address through ReactiveLocationProvider. The lookup
 * runs on the io scheduler, and the listener is called on the Android main thread. Each
 * subscription joins the injected CompositeDisposable. After cancel(), pending lookups are dropped
 * and later reverseGeocode calls do nothing.
 */
package io.syvorix.safe360_2.geocode;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import java.util.List;
import java.util.Locale;

public class GeocoderImpl implements Geocoder2 {

    private final ReactiveLocationProvider geocoder;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    GeocoderImpl(ReactiveLocationProvider geocoder, io.reactivex.disposables.CompositeDisposable disposables) {
        this.geocoder = geocoder;
        this.disposables = disposables;
    }

    public void reverseGeocode(LatLng latLng, Listener listener) {
        // Locale.ENGLISH sets the language of returned addresses regardless of device settings.
        // The final 1 caps the list at one Address.
        Observable<List<Address>> single = geocoder.getReverseGeocodeObservable(
                Locale.ENGLISH, latLng.latitude, latLng.longitude, 1);
        // When isDisposed() returns true, nothing is subscribed and the listener is never called.
        if (!disposables.isDisposed()) {
            io.reactivex.disposables.Disposable disposable = single
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(addresses -> listener.onAddressesFound(addresses, latLng),
                            throwable -> listener.onFailure(latLng, throwable.toString()));
            disposables.add(disposable);
        }
    }

    public void cancel() {
        // A disposed composite cannot be reused, so after this call the instance never geocodes
        // again.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
