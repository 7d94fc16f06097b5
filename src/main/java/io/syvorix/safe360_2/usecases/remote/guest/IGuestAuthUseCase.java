package io.syvorix.safe360_2.usecases.remote.guest;

import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth;

/**
 * The guest login of GuestAuthUseCase, under the name the sign-in screen uses.
 */
public interface IGuestAuthUseCase {

    void login(GuestAuth guestAuth, GuestAuthUseCase.GuestAuthListener guestListener);

    interface OnGuestAuthListener extends GuestAuthUseCase.GuestAuthListener {
    }
}
