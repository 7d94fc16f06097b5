/*
 * Observes the request started by ProfileManager.loadProfileList and reduces it to a yes/no
 * outcome. The BaseResponse is discarded and onSuccess() takes no argument. Any error is printed
 * and ends in onFailure().
 */
package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

class ProfileUpdateObserver extends io.reactivex.observers.DisposableSingleObserver<BaseResponse> {
    final ProfileManager manager;
    final ProfileCallbacks.ProfileUpdateCallback callback;

    ProfileUpdateObserver(ProfileManager manager, ProfileCallbacks.ProfileUpdateCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        callback.onFailure();
    }
}
