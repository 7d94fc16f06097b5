/*
 * Result contracts for the two device token requests, with the same shape. PushCallback serves
 * registration and PushResponseCallback serves unregistration.
 */
package io.syvorix.safe360_2.push2;

import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

public interface PushCallbacks {
    interface PushCallback {
        void onSuccess(BaseResponse response);
        void onFailure();
    }
    interface PushResponseCallback {
        void onSuccess(BaseResponse response);
        void onFailure();
    }
}
