/*
 * Passes the SelfProfile from ProfileManager.loadSelfProfile to its callback. Any error is printed
 * and reported as a bare onFailure(), with no message or parsing.
 */
package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;

class ProfileObserver extends io.reactivex.observers.DisposableSingleObserver<SelfProfile> {
    final ProfileManager manager;
    final ProfileCallbacks.ProfileCallback callback;

    ProfileObserver(ProfileManager manager, ProfileCallbacks.ProfileCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SelfProfile profile) {
        callback.onSuccess(profile);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        callback.onFailure();
    }
}
