/*
 * Registers and unregisters the device's push token through CombinedRepository, running each
 * request on the IO scheduler and delivering results on the Android main thread. registerToken
 * pairs with DeviceTokenObserver and unregisterToken with DeviceTokenFallbackObserver. Each
 * observer is kept in its own field and added to the injected container. The constructor is
 * package-private, so instances are built inside this package, as DeviceTokenManagerFactory does.
 */
package io.syvorix.safe360_2.push2;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.push.DeviceTokenRequest;

/**
 * Each request uses the injected container. If disposables.isDisposed() is true, nothing is sent and the
 * callback never fires.
 */
public class DeviceTokenManager implements PushCallbacks {
    private final CombinedRepository api;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * These two fields are written on each request, but dispose() does not read them; it clears
     * the whole container instead.
     */
    private io.reactivex.disposables.Disposable registerSubscription;
    private io.reactivex.disposables.Disposable fallbackSubscription;

    DeviceTokenManager(CombinedRepository api, io.reactivex.disposables.CompositeDisposable disposables) {
        this.api = api;
        this.disposables = disposables;
    }

    /**
     * Sends the request via api.registerDevice; the reply or failure reaches callback through
     * DeviceTokenObserver.
     */
    public void registerToken(DeviceTokenRequest request, PushCallback callback) {
        DeviceTokenObserver observer = new DeviceTokenObserver(this, callback);
        if (!disposables.isDisposed()) {
            api.registerDevice(request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            registerSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(registerSubscription);
        }
    }

    /**
     * Sends the request via api.unregisterDevice and reports through DeviceTokenFallbackObserver.
     */
    public void unregisterToken(DeviceTokenRequest request, PushResponseCallback callback) {
        DeviceTokenFallbackObserver observer = new DeviceTokenFallbackObserver(this, callback);
        if (!disposables.isDisposed()) {
            api.unregisterDevice(request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            fallbackSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(fallbackSubscription);
        }
    }


    public void dispose() {
        // Disposing the whole container cancels both token requests and anything else it holds.
        // Afterwards both methods skip their requests, and a repeat call does nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
