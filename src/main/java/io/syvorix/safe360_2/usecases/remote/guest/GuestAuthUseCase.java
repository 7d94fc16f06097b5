package io.syvorix.safe360_2.usecases.remote.guest;

import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

/**
 * Guest sign-in: guest/login, and guest/decision with a flag. The screens reach it also under the
 * names IGuestAuthUseCase and domain.usecase.guest.GuestAuthUseCase.
 */
public interface GuestAuthUseCase extends IGuestAuthUseCase,
        io.syvorix.safe360_2.domain.usecase.guest.GuestAuthUseCase {

    void login(GuestAuth guestAuth, GuestAuthListener guestListener);

    void loginWithFlag(GuestAuth guestAuth, boolean noneFlag, GuestAuthListener guestListener);

    /**
     * Gets the token, or the error as text.
     */
    interface GuestAuthListener {
        void onSuccess(JWToken token);

        void onError(String error);
    }
}
