/*
 * Forwards the JWToken returned by the photo upload in ProfileManager.uploadAvatar to a
 * TokenCallback. Any error is printed and reported as onFailure() without detail.
 */
package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

class TokenObserver extends io.reactivex.observers.DisposableSingleObserver<JWToken> {
    final ProfileManager manager;
    final ProfileCallbacks.TokenCallback callback;

    TokenObserver(ProfileManager manager, ProfileCallbacks.TokenCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JWToken token) {
        callback.onSuccess(token);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        callback.onFailure();
    }
}
