package io.syvorix.safe360_2.domain.usecase.guest;

import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

/**
 * The guest login with a flag of usecases.remote.guest.GuestAuthUseCase, under the name the
 * settings screen uses.
 */
public interface GuestAuthUseCase {

    void loginWithFlag(GuestAuth guestAuth, boolean noneFlag,
                       io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCase.GuestAuthListener guestListener);

    /**
     * A GuestAuthListener under the names onTokenReceived / onFailure.
     */
    interface TokenListener extends io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCase.GuestAuthListener {
        void onTokenReceived(JWToken token);

        void onFailure(String message);

        @Override
        default void onSuccess(JWToken token) {
            onTokenReceived(token);
        }

        @Override
        default void onError(String error) {
            onFailure(error);
        }
    }
}
