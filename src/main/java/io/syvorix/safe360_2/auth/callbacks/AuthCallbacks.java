/*
 * Declares four listener contracts for auth requests. Email listeners receive an EmailResponse and
 * token listeners a JWToken. Each also receives error strings and an onFinished signal.
 */
package io.syvorix.safe360_2.auth.callbacks;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

public interface AuthCallbacks {
    interface EmailListener {

        void onFinished();

        void onEmailSent(EmailResponse response);

        void onErrorMessage(String message);
    }

    /**
     * Has the same three methods as EmailListener but is a distinct type: checkEmail takes this
     * one and sendEmailCode the other.
     */
    interface EmailErrorListener {

        void onFinished();

        void onEmailSent(EmailResponse response);

        void onErrorMessage(String message);
    }

    interface TokenListener {

        void onFinished();

        void onTokenReceived(JWToken token);

        void onErrorMessage(String message);
    }

    interface TokenErrorListener {

        void onFinished();

        void onTokenReceived(JWToken token);

        void onErrorMessage(String message);
    }

}
