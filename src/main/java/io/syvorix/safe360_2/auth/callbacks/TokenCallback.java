/*
 * Delivers the result of signing in with a code to a TokenListener. A success passes the JWToken
 * to onTokenReceived. A failure's message is parsed as a JSON error body: field errors are
 * reported first-entry-first in order session, code, star. When the errors object is judged null,
 * the body's top-level message is sent instead. onFinished is used only when nothing could be
 * parsed.
 */
package io.syvorix.safe360_2.auth.callbacks;

import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorsLogin;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

class TokenCallback extends io.reactivex.observers.DisposableSingleObserver<JWToken> {

    final AuthCallbacks.TokenListener listener;
    final AuthRepositoryImpl repository;

    TokenCallback(AuthRepositoryImpl repository, AuthCallbacks.TokenListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JWToken jwToken) {
        listener.onTokenReceived(jwToken);
    }

    @Override
    public void onError(Throwable error) {
        // A null or empty message skips parsing and goes to onFinished.
        String errorJson = error.getMessage();
        error.printStackTrace();
        if (errorJson != null && !errorJson.isEmpty()) {
            ErrorBody errorBody = JwtUtils.parseJson(ErrorBody.class, errorJson);
            if (errorBody != null) {
                ErrorsLogin errors = errorBody.getErrors();
                // Unlike the email callbacks, this uses ValueChecks.isNullObject rather than a
                // plain null test, and a missing errors object does not end silently.
                if (!ValueChecks.isNullObject(errors)) {
                    if (errors.getSession() != null) {
                        listener.onErrorMessage(errors.getSession()[0]);
                    }
                    if (errors.getCode() != null) {
                        listener.onErrorMessage(errors.getCode()[0]);
                    }
                    if (errors.getStar() != null) {
                        listener.onErrorMessage(errors.getStar()[0]);
                    }
                } else {
                    // The top-level message of the error body is passed through as given, so the
                    // listener may receive whatever value the body holds there.
                    listener.onErrorMessage(errorBody.getMessage());
                }
                return;
            }
        }
        // Reached only when the message is null or empty, or when JwtUtils.parseJson returns null.
        listener.onFinished();
    }
}
