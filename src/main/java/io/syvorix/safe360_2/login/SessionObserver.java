/*
 * Maps the result of LoginManager.refreshSession (api.sendCode) onto a SessionCallback. A JWToken
 * goes to onSuccess. Errors are reported through onError, and a message that parses as a JSON
 * error body also yields its session, code and star entries.
 */
package io.syvorix.safe360_2.login;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.util2.JwtUtils;

class SessionObserver extends io.reactivex.observers.DisposableSingleObserver<JWToken> {
    final LoginManager manager;
    final LoginCallbacks.SessionCallback callback;

    SessionObserver(LoginManager manager, LoginCallbacks.SessionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JWToken token) {
        callback.onSuccess(token);
    }

    @Override
    public void onError(Throwable e) {
        // The raw message is reported first, then any field errors parsed from it
        callback.onError(e.getMessage());
        String error = e.getMessage();
        e.printStackTrace();
        // Example: a null message means onError(null) from above, then onFailure(), so both paths
        // fire for one error.
        if (error != null && !error.isEmpty()) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, error);
            // A parsed body returns without onFailure(), even when errors is null or no field
            // matches.
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                if (errors != null) {
                    // Session, code, then star; each present array gives its first message.
                    // Counting the raw message, one failure can call onError() up to four times.
                    if (errors.getSession() != null) {
                        callback.onError(errors.getSession()[0]);
                    }
                    if (errors.getCode() != null) {
                        callback.onError(errors.getCode()[0]);
                    }
                    if (errors.getStar() != null) {
                        callback.onError(errors.getStar()[0]);
                    }
                }
                return;
            }
        }
        callback.onFailure();
    }
}
