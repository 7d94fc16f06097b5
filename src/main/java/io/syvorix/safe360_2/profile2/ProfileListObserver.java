/*
 * Relays the result of ProfileManager.updateProfile. On success the BaseResponse goes to the
 * callback together with the ids list stored at construction. Any error is printed and ends in
 * onFailure().
 */
package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

import java.util.List;

class ProfileListObserver extends io.reactivex.observers.DisposableSingleObserver<BaseResponse> {
    final ProfileManager manager;
    final ProfileCallbacks.ProfileListCallback callback;
    /**
     * The list reference passed to updateProfile is kept as is and handed back on success; nothing
     * here reads it.
     */
    final List ids;

    ProfileListObserver(ProfileManager manager, ProfileCallbacks.ProfileListCallback callback, List ids) {
        this.manager = manager;
        this.callback = callback;
        this.ids = ids;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onSuccess(response, ids);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        callback.onFailure();
    }
}
