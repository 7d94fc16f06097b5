/*
 * Dagger factory that builds a new AuthPresenter from eight providers. get() takes one value from
 * each provider in constructor order and passes them to the static createPresenter, which can also
 * be called directly with ready-made dependencies. The factory keeps no presenter of its own, so
 * each get() call constructs a fresh instance. Whether each dependency is shared between
 * presenters depends on how its provider is scoped.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCaseImpl;
import io.syvorix.safe360_2.usecases.remote.ipinfo.IpInfoUseCase;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class AuthPresenterFactory implements Factory<AuthPresenter> {
    /**
     * There is one provider per AuthPresenter constructor parameter, kept in the same order as
     * that constructor's signature.
     */
    private final Provider<AuthRepositoryImpl> guestAuthRepositoryProvider;
    private final Provider<UserPreferences> preferencesProvider;
    private final Provider<ReceiptManager> tokenRepositoryProvider;
    private final Provider<LoginManager> memberRepositoryProvider;
    private final Provider<PlacesReadInteractor> authRepositoryProvider;
    private final Provider<IpInfoUseCase> socialAuthRepositoryProvider;
    private final Provider<GuestAuthUseCaseImpl> authInteractorProvider;
    private final Provider<Context> contextProvider;

    public AuthPresenterFactory(Provider<AuthRepositoryImpl> guestAuthRepositoryProvider, Provider<UserPreferences> preferencesProvider,
                                Provider<ReceiptManager> tokenRepositoryProvider, Provider<LoginManager> memberRepositoryProvider,
                                Provider<PlacesReadInteractor> authRepositoryProvider, Provider<IpInfoUseCase> socialAuthRepositoryProvider,
                                Provider<GuestAuthUseCaseImpl> authInteractorProvider, Provider<Context> contextProvider) {
        this.guestAuthRepositoryProvider = guestAuthRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
        this.memberRepositoryProvider = memberRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.socialAuthRepositoryProvider = socialAuthRepositoryProvider;
        this.authInteractorProvider = authInteractorProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Calls get() on every provider each time, so unscoped dependencies are created anew for each
     * presenter.
     */
    @Override
    public AuthPresenter get() {
        return createPresenter(guestAuthRepositoryProvider.get(), preferencesProvider.get(), tokenRepositoryProvider.get(),
                memberRepositoryProvider.get(), authRepositoryProvider.get(), socialAuthRepositoryProvider.get(),
                authInteractorProvider.get(), contextProvider.get());
    }

    /**
     * It is static so that a presenter can be built without a factory instance. Sitting in the
     * same package is what gives it access to the package-private constructor.
     */
    public static AuthPresenter createPresenter(AuthRepositoryImpl guestAuthRepository, UserPreferences preferences, ReceiptManager tokenRepository,
                                                LoginManager memberRepository, PlacesReadInteractor authRepository, IpInfoUseCase socialAuthRepository, GuestAuthUseCaseImpl authInteractor, Context context) {
        return new AuthPresenter(guestAuthRepository, preferences, tokenRepository, memberRepository, authRepository, socialAuthRepository, authInteractor, context);
    }
}
