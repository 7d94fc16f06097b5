/*
 * Builds SettingsPresenter instances for Dagger from five providers, one per constructor argument.
 * get pulls a fresh value from every provider on each call and passes them through create, so any
 * reuse of dependencies is up to the providers. The static create is the public route to the
 * package-private constructor and can be called directly with ready dependencies.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCaseImpl;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.profile2.ProfileManager;
import io.syvorix.safe360_2.util2.UserPreferences;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements dagger.internal.Factory<SettingsPresenter> {
    /**
     * The providers are only queried in get; none is read at construction.
     */
    private final Provider<ProfileManager> accountRepositoryProvider;
    private final Provider<PlacesReadInteractor> notificationRepositoryProvider;
    private final Provider<UserPreferences> tokenStoreProvider;
    private final Provider<AuthRepositoryImpl> socialAuthRepositoryProvider;
    private final Provider<GuestAuthUseCaseImpl> authRepositoryProvider;

    public SettingsPresenterFactory(Provider<ProfileManager> accountRepositoryProvider,
                                    Provider<PlacesReadInteractor> notificationRepositoryProvider,
                                    Provider<UserPreferences> tokenStoreProvider,
                                    Provider<AuthRepositoryImpl> socialAuthRepositoryProvider,
                                    Provider<GuestAuthUseCaseImpl> authRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.socialAuthRepositoryProvider = socialAuthRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    /**
     * Nothing is cached here, so each call yields a new presenter.
     */
    @Override
    public SettingsPresenter get() {
        return create(accountRepositoryProvider.get(), notificationRepositoryProvider.get(), tokenStoreProvider.get(),
                socialAuthRepositoryProvider.get(), authRepositoryProvider.get());
    }

    /**
     * The argument order matches the constructor: profile manager, places interactor, preferences,
     * social auth, guest auth.
     */
    public static SettingsPresenter create(
            ProfileManager accountRepository,
            PlacesReadInteractor notificationRepository,
            UserPreferences tokenStore,
            AuthRepositoryImpl socialAuthRepository,
            GuestAuthUseCaseImpl authRepository) {
        return new SettingsPresenter(accountRepository, notificationRepository, tokenStore, socialAuthRepository, authRepository);
    }
}
