/*
 * Delivers the result of the login check to an EmailErrorListener. A success goes to onEmailSent.
 * A failure's message is parsed as a JSON error body, and the first entry of each present email,
 * login and star field is reported. onFinished is the fallback when there is no message or it
 * cannot be parsed.
 */
package io.syvorix.safe360_2.auth.callbacks;

import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;

class EmailErrorCallback extends io.reactivex.observers.DisposableSingleObserver<EmailResponse> {

    final AuthCallbacks.EmailErrorListener listener;
    final AuthRepositoryImpl repository;

    EmailErrorCallback(AuthRepositoryImpl repository, AuthCallbacks.EmailErrorListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(EmailResponse emailResponse) {
        listener.onEmailSent(emailResponse);
    }

    @Override
    public void onError(Throwable error) {
        // The throwable's message is the only error source used; a null or empty message goes
        // straight to onFinished.
        String errorJson = error.getMessage();
        error.printStackTrace();
        if (errorJson != null && !errorJson.isEmpty()) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, errorJson);
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                // A body without an errors object returns silently, with neither an error message
                // nor onFinished.
                if (errors == null) {
                    return;
                }
                // The field set differs from EmailCallback: email and login replace session and
                // code. The order stays fixed, so for example an error with both email and star
                // entries gives two onErrorMessage calls, email first.
                if (errors.getEmail() != null) {
                    listener.onErrorMessage(errors.getEmail()[0]);
                }
                if (errors.getLogin() != null) {
                    listener.onErrorMessage(errors.getLogin()[0]);
                }
                if (errors.getStar() != null) {
                    listener.onErrorMessage(errors.getStar()[0]);
                }
                return;
            }
        }
        // Reached only when the message is null or empty, or when JwtUtils.parseJson returns null.
        listener.onFinished();
    }
}
