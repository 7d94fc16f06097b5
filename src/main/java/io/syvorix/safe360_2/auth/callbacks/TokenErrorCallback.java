/*
 * Delivers the result of social login to a TokenErrorListener. A success passes the JWToken to
 * onTokenReceived. On failure the raw throwable message is always reported first, and then that
 * same text is parsed as a JSON error body so its field errors can follow as further
 * onErrorMessage calls. onFinished comes last only when parsing yields nothing.
 */
package io.syvorix.safe360_2.auth.callbacks;

import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

class TokenErrorCallback extends io.reactivex.observers.DisposableSingleObserver<JWToken> {

    final AuthCallbacks.TokenErrorListener listener;
    final AuthRepositoryImpl repository;

    TokenErrorCallback(AuthRepositoryImpl repository, AuthCallbacks.TokenErrorListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JWToken emailResponse) {
        listener.onTokenReceived(emailResponse);
    }

    @Override
    public void onError(Throwable error) {
        // Runs before any parsing, so every failure first hands the raw message, which may be null
        // or a whole JSON body, to onErrorMessage.
        listener.onErrorMessage(error.getMessage());
        String errorJson = error.getMessage();
        error.printStackTrace();
        // A null or empty message skips parsing, so the listener gets the raw message and then
        // onFinished.
        if (errorJson != null && !errorJson.isEmpty()) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, errorJson);
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                // With no errors object, only the raw message from the first line has been
                // reported.
                if (errors == null) {
                    return;
                }
                // Each present session, code or star field sends its first entry after the raw
                // message.
                if (errors.getSession() != null) {
                    listener.onErrorMessage(errors.getSession()[0]);
                }
                if (errors.getCode() != null) {
                    listener.onErrorMessage(errors.getCode()[0]);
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
        // in both cases the raw message call has already happened.
        listener.onFinished();
    }
}
