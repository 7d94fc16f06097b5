/*
 * Reports the result of DeviceTokenManager.unregisterToken to a PushResponseCallback. The
 * BaseResponse goes to onSuccess. An error is passed to Logger.logException before onFailure(),
 * and its message is never parsed or forwarded.
 */
package io.syvorix.safe360_2.push2;

import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;
import io.syvorix.safe360_2.analytics.Logger;

class DeviceTokenFallbackObserver extends io.reactivex.observers.DisposableSingleObserver<BaseResponse> {
    final DeviceTokenManager manager;
    final PushCallbacks.PushResponseCallback callback;

    DeviceTokenFallbackObserver(DeviceTokenManager manager, PushCallbacks.PushResponseCallback callback) {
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
