/*
 * Relays the result of DeviceTokenManager.registerToken to a PushCallback. On success it passes
 * the BaseResponse. On error it calls Logger.logException and then onFailure(). The error text is
 * never parsed or shown to the callback.
 */
package io.syvorix.safe360_2.push2;

import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;
import io.syvorix.safe360_2.analytics.Logger;

class DeviceTokenObserver extends io.reactivex.observers.DisposableSingleObserver<BaseResponse> {
    final DeviceTokenManager manager;
    final PushCallbacks.PushCallback callback;

    DeviceTokenObserver(DeviceTokenManager manager, PushCallbacks.PushCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
        callback.onFailure();
    }
}
