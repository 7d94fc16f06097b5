package io.syvorix.safe360_2.push2;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.push.DeviceTokenRequest;

/**
 * Each request uses the injected container. If disposables.e() is true, nothing is sent and the
 * callback never fires.
 */
public class DeviceTokenManager implements PushCallbacks {
    private final CombinedRepository api;
    private final e.b.b.b_2 disposables;
    private e.b.b.c_2 registerSubscription;
    private e.b.b.c_2 fallbackSubscription;

    DeviceTokenManager(CombinedRepository api, e.b.b.b_2 disposables) {
        this.api = api;
        this.disposables = disposables;
    }

    public void registerToken(DeviceTokenRequest request, PushCallback callback) {
        DeviceTokenObserver observer = new DeviceTokenObserver(this, callback);
        // The observer is created before this check, so it is simply dropped when the request is
        // skipped.
        if (!disposables.e()) {
            api.registerDevice(request)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            // Only the latest observer is kept; a second call overwrites the field.
            registerSubscription = (e.b.b.c_2) observer;
            disposables.b(registerSubscription);
        }
    }

    public void unregisterToken(DeviceTokenRequest request, PushResponseCallback callback) {
        DeviceTokenFallbackObserver observer = new DeviceTokenFallbackObserver(this, callback);
        if (!disposables.e()) {
            api.unregisterDevice(request)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            fallbackSubscription = (e.b.b.c_2) observer;
            disposables.b(fallbackSubscription);
        }
    }


    /**
     * Unlike the other managers, this tolerates a null container and then does nothing.
     */
    public void dispose() {
        if (disposables != null && !disposables.e()) {
            disposables.d();
        }
    }
}
