/*
 * Dagger members injector for EmailViewModel that fetches a LoginManager, an AuthRepositoryImpl
 * and a UserPreferences from its providers and hands each to a setter. injectMembers calls the
 * static inject methods in a fixed order: sign-in API, then send-code API, then preferences.
 * injectAuthRepository only forwards to injectSendCodeApi, so both names end in setSendCodeApi.
 */
package io.syvorix.safe360_2.ui.component.authorization.email;

import dagger.MembersInjector;
import javax.inject.Provider;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Injects EmailViewModel through its setters. injectGuestRepository supplies the sign-in API, and
 * an AuthRepositoryImpl serves as the send-code API.
 */
public final class EmailActivityInjector implements MembersInjector<EmailViewModel> {
    private final Provider<LoginManager> signInApiProvider;
    private final Provider<AuthRepositoryImpl> sendCodeApiProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public EmailActivityInjector(Provider<LoginManager> signInApiProvider, Provider<AuthRepositoryImpl> sendCodeApiProvider,
                                 Provider<UserPreferences> preferencesProvider) {
        this.signInApiProvider = signInApiProvider;
        this.sendCodeApiProvider = sendCodeApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(EmailViewModel instance) {
        // Each provider is read once per call, so unscoped bindings yield new objects for every
        // injection.
        injectGuestRepository(instance, signInApiProvider.get());
        injectAuthRepository(instance, sendCodeApiProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * The send-code API under the name the component calls.
     */
    public static void injectAuthRepository(EmailViewModel instance, AuthRepositoryImpl sendCodeApi) {
        injectSendCodeApi(instance, sendCodeApi);
    }

    public static void injectSendCodeApi(EmailViewModel instance, AuthRepositoryImpl sendCodeApi) {
        instance.setSendCodeApi(sendCodeApi);
    }

    /**
     * The LoginManager given here becomes the view model's sign-in API through setSignInApi.
     */
    public static void injectGuestRepository(EmailViewModel instance, LoginManager signInApi) {
        instance.setSignInApi(signInApi);
    }

    public static void injectPreferences(EmailViewModel instance, UserPreferences preferences) {
        instance.setPrefs(preferences);
    }
}
