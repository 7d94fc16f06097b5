/*
 * Reports the result of ProfileManager.login, which sends a user name through api.setUserName, to
 * a LoginCallback. A JWToken goes to onSuccess. An error message is parsed as a JSON error body,
 * and only its name field is used.
 */
package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.util2.JwtUtils;

class LoginObserver extends io.reactivex.observers.DisposableSingleObserver<JWToken> {
    final ProfileManager manager;
    final ProfileCallbacks.LoginCallback callback;

    LoginObserver(ProfileManager manager, ProfileCallbacks.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JWToken token) {
        callback.onSuccess(token);
    }

    /**
     * onError() gets the first name message; any other error, parsed or not, ends in onFailure().
     */
    @Override
    public void onError(Throwable e) {
        String error = e.getMessage();
        e.printStackTrace();
        // A null or empty message skips parsing entirely.
        if (error != null && !error.isEmpty()) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, error);
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                if (errors != null) {
                    if (errors.getName() != null) {
                        // This return keeps onFailure() from following onError(), so each error
                        // produces exactly one of the two calls.
                        callback.onError(errors.getName()[0]);
                        return;
                    }
                }
            }
        }
        callback.onFailure();
    }
}
