/*
 * Turns the result of LoginManager.login (api.sendEmail) into calls on an EmailCallback. A
 * successful EmailResponse is passed through unchanged. An error message is parsed as a JSON error
 * body whose email, login and star fields become onError() messages.
 */
package io.syvorix.safe360_2.login;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.ValueChecks;

class EmailObserver extends io.reactivex.observers.DisposableSingleObserver<EmailResponse> {
    final LoginManager manager;
    final LoginCallbacks.EmailCallback callback;

    EmailObserver(LoginManager manager, LoginCallbacks.EmailCallback callback) {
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
        // With a null or empty message nothing is parsed and the callback gets onFailure().
        if (!ValueChecks.isNullOrEmpty(error)) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, error);
            // A parsed body always returns after the field checks, so onFailure() is skipped even
            // if errors is null or has none of the three fields.
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                if (errors != null) {
                    // Email, login, then star: each present array contributes its first message,
                    // so onError() can fire up to three times for one error.
                    if (errors.getEmail() != null) {
                        callback.onError(errors.getEmail()[0]);
                    }
                    if (errors.getLogin() != null) {
                        callback.onError(errors.getLogin()[0]);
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
