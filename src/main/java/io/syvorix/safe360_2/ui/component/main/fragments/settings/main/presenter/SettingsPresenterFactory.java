package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCaseImpl;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.profile2.ProfileManager;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Static factory that mirrors the package-private constructor, with the same argument order.
 */
public final class SettingsPresenterFactory implements dagger.internal.Factory<SettingsPresenter> {

    public static SettingsPresenter create(
            ProfileManager accountRepository,
            PlacesReadInteractor notificationRepository,
            UserPreferences tokenStore,
            AuthRepositoryImpl socialAuthRepository,
            GuestAuthUseCaseImpl authRepository) {
        return new SettingsPresenter(accountRepository, notificationRepository, tokenStore, socialAuthRepository, authRepository);
    }
}
