package io.syvorix.safe360_2.ui.component.authorization;

import android.content.Context;

import dagger.internal.Factory;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCaseImpl;
import io.syvorix.safe360_2.usecases.remote.ipinfo.IpInfoUseCase;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class AuthPresenterFactory implements Factory<AuthPresenter> {
    /**
     * Passes its arguments to the AuthPresenter constructor in the same order and returns a new
     * presenter on every call; it keeps no reference to it.
     */
    public static AuthPresenter createPresenter(AuthRepositoryImpl guestAuthRepository, UserPreferences preferences, ReceiptManager tokenRepository,
                                                LoginManager memberRepository, PlacesReadInteractor authRepository, IpInfoUseCase socialAuthRepository, GuestAuthUseCaseImpl authInteractor, Context context) {
        return new AuthPresenter(guestAuthRepository, preferences, tokenRepository, memberRepository, authRepository, socialAuthRepository, authInteractor, context);
    }
}
