/*
 * Resolves addresses and the current position through ReactiveLocationProvider. Each method builds
 * an observable, runs it on the io scheduler and calls back on the Android main thread. Each
 * subscription goes into the injected CompositeDisposable. Members and socket locations are
 * mutated in place by setting an address from the first geocoding result, and the same object is
 * then handed back. Failures are logged through Logger before reaching the callback. cancel()
 * disposes the composite, after which every method returns without subscribing or calling back.
 */
package io.syvorix.safe360_2.location;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Location;

import io.reactivex.Observable;

import io.syvorix.safe360_2.analytics.Logger;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import java.util.List;
import java.util.Locale;

public class AddressResolverImpl implements AddressResolver {

    private final ReactiveLocationProvider geocoder;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    AddressResolverImpl(ReactiveLocationProvider geocoder, io.reactivex.disposables.CompositeDisposable disposables) {
        this.geocoder = geocoder;
        this.disposables = disposables;
    }

    public void resolveLocation(SocketLocation location, SocketLocationCallback callback) {
        // getLatitude and getLongitude must be non-null, since floatValue is called on them.
        // Narrowing to float limits precision: near 52 degrees the float step is 2^-18, about
        // 0.0000038 degrees.
        Observable<List<Address>> single = geocoder.getReverseGeocodeObservable(Locale.ENGLISH, location.getLatitude().floatValue(), location.getLongitude().floatValue(), 1);
        if (!disposables.isDisposed()) {
            io.reactivex.disposables.Disposable disposable = single
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(addresses -> {
                                // When ValueChecks.isEmptyList reports no results, the address is
                                // left as it was, but onSocketLocationAddress still fires with the
                                // same object.
                                if (!ValueChecks.isEmptyList(addresses)) {
                                    location.setAddress(addresses.get(0));
                                }
                                callback.onSocketLocationAddress(location);
                            },
                            throwable -> {
                                // Logging happens before the callback, so the exception is
                                // recorded even if onError throws.
                                Logger.logException(throwable);
                                callback.onError(throwable.toString());
                            });
            disposables.add(disposable);
        }
    }

    public void resolveMember(Member member, MemberCallback callback) {
        // A member without a last location returns at once with no callback of either kind.
        if (member.getLastLocation() == null) {
            return;
        }
        // The same float narrowing applies as in resolveLocation.
        Observable<List<Address>> single = geocoder.getReverseGeocodeObservable(Locale.ENGLISH, member.getLastLocation().getLatitude().floatValue(), member.getLastLocation().getLongitude().floatValue(), 1);
        if (!disposables.isDisposed()) {
            io.reactivex.disposables.Disposable disposable = single
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(addresses -> {
                                if(!ValueChecks.isEmptyList(addresses)) {
                                    // Only the first Address is used; the request asks for at most
                                    // one.
                                    member.setAddress(addresses.get(0));
                                }
                                callback.onMemberAddress(member);
                            },
                            throwable -> {
                                Logger.logException(throwable);
                                // A point exactly at 0,0 is treated as having no real position, so
                                // the error is reported. For example, a last location of 0,0 leads
                                // to onError, while 48.2,16.3 gets the placeholder address below
                                // and onMemberAddress. The float test also matches -0.0.
                                if (member.getLastLocation().getLongitude().floatValue() == 0.0F && member.getLastLocation().getLatitude().floatValue() == 0.0F) {
                                    callback.onError(throwable.toString());
                                } else {
                                    Address address = new Address(Locale.ENGLISH);
                                    address.setAddressLine(0, "Updating");
                                    member.setAddress(address);
                                    callback.onMemberAddress(member);
                                }
                            });
            disposables.add(disposable);
        }
    }

    /**
     * The lint permission check is suppressed and nothing here verifies it, so location permission
     * must already be granted when this is called.
     */
    @SuppressLint("MissingPermission")
    public void fetchCurrentLocation(LocationCallback2 callback) {
        Observable<Location> single = geocoder.getLastKnownLocation();
        if (!disposables.isDisposed()) {
            // firstOrError takes the first emitted Location. If the provider completes without
            // emitting, a NoSuchElementException goes to the error branch.
            io.reactivex.disposables.Disposable disposable = single
                    .firstOrError()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(callback::onLocation,
                            throwable -> {
                                Logger.logException(throwable);
                                callback.onError(throwable.toString());
                            });
            disposables.add(disposable);
        }
    }

    public void cancel() {
        if (disposables != null && !disposables.isDisposed()) {
            // Disposal also drops results still in flight, so their callbacks never run, and the
            // composite cannot be reused.
            disposables.dispose();
        }
    }
}
