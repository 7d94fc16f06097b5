/*
 * Callback contracts the login observers report to. onSuccess carries the server result, onError a
 * message text, and onFailure an error that yielded no parsed body. EmailCallback serves
 * LoginManager.login and EmailLoginCallback serves sendEmailCode.
 */
package io.syvorix.safe360_2.login;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

public interface LoginCallbacks {
    interface SessionCallback {
        void onSuccess(JWToken token);
        void onError(String error);
        void onFailure();
    }

    interface EmailCallback {
        void onSuccess(EmailResponse token);
        void onError(String error);
        void onFailure();
    }

    interface EmailLoginCallback {
        void onSuccess(EmailResponse token);
        void onError(String error);
        void onFailure();
    }
}
