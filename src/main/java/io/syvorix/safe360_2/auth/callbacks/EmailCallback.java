/*
 * Delivers the result of the auth-code email request to an EmailListener. A success goes straight
 * to onEmailSent. A failure is read as a JSON error body taken from the throwable's message, and
 * the first entry of each present field is reported as an error message. onFinished is only the
 * fallback when the message is empty or cannot be parsed.
 */
package io.syvorix.safe360_2.auth.callbacks;

import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;

class EmailCallback extends io.reactivex.observers.DisposableSingleObserver<EmailResponse> {

    final AuthCallbacks.EmailListener listener;
    final AuthRepositoryImpl repository;

    EmailCallback(AuthRepositoryImpl repository, AuthCallbacks.EmailListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(EmailResponse emailResponse) {
        listener.onEmailSent(emailResponse);
    }

    @Override
    public void onError(Throwable error) {
        // The error text is expected to hold a JSON error body; a null or empty message skips
        // parsing and ends in onFinished.
        String errorJson = error.getMessage();
        error.printStackTrace();
        if (errorJson != null && !errorJson.isEmpty()) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, errorJson);
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                // A parsed body with no errors object returns without any listener call.
                if (errors == null) {
                    return;
                }
                // The checks run in order session, code, star, and each present field sends only
                // its first entry. One failure can therefore produce up to three onErrorMessage
                // calls.
                if (errors.getSession() != null) {
                    listener.onErrorMessage(errors.getSession()[0]);
                }
                if (errors.getCode() != null) {
                    listener.onErrorMessage(errors.getCode()[0]);
                }
                if (errors.getStar() != null) {
                    listener.onErrorMessage(errors.getStar()[0]);
                }
                return;
            }
        }
        // Reached only when the message is null or empty, or when JwtUtils.parseJson returns null;
        // onSuccess never leads here.
        listener.onFinished();
    }
}
