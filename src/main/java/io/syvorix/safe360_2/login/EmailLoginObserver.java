/*
 * Turns the result of LoginManager.sendEmailCode (api.resendCode) into calls on an
 * EmailLoginCallback. A successful EmailResponse is passed straight through. An error message is
 * read as a JSON error body. The observer is subscribed by the manager and then added to its
 * shared container.
 */
package io.syvorix.safe360_2.login;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;
import io.syvorix.safe360_2.util2.JwtUtils;

class EmailLoginObserver extends io.reactivex.observers.DisposableSingleObserver<EmailResponse> {
    final LoginManager manager;
    final LoginCallbacks.EmailLoginCallback callback;

    EmailLoginObserver(LoginManager manager, LoginCallbacks.EmailLoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(EmailResponse token) {
        callback.onSuccess(token);
    }

    @Override
    public void onError(Throwable e) {
        String error = e.getMessage();
        e.printStackTrace();
        // A null or empty message skips parsing and ends in onFailure().
        if (error != null && !error.isEmpty()) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, error);
            // Once the body parses, the method returns after the field checks even when errors is
            // null or no field is set, so onFailure() is not called and the callback may get
            // nothing.
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                if (errors != null) {
                    // Each of session, code and star that is present sends only its first message.
                    // One error can therefore reach onError() up to three times, in that order.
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
