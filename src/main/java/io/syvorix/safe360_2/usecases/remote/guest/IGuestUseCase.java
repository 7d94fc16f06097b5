package io.syvorix.safe360_2.usecases.remote.guest;

/**
 * The guest login listener under the name the sign-in callback uses.
 */
public interface IGuestUseCase {

    interface OnAuthListener extends IGuestAuthUseCase.OnGuestAuthListener {
    }
}
