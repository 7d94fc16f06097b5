/*
 * Dagger members injector for EmailFlowViewModel that takes a LoginManager, an AuthRepositoryImpl
 * and a UserPreferences from its providers and passes each to a setter. injectMembers runs the
 * sign-up API, the email API and the preferences injections in that order. injectAuthRepository is
 * a pass-through to injectEmailApi, so both end in setEmailApi.
 */
package io.syvorix.safe360_2.ui.component.authorization.email;

import dagger.MembersInjector;
import javax.inject.Provider;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class EmailFragmentInjector implements MembersInjector<EmailFlowViewModel> {
    private final Provider<LoginManager> signUpApiProvider;
    private final Provider<AuthRepositoryImpl> emailApiProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public EmailFragmentInjector(Provider<LoginManager> signUpApiProvider, Provider<AuthRepositoryImpl> emailApiProvider,
                                 Provider<UserPreferences> preferencesProvider) {
        this.signUpApiProvider = signUpApiProvider;
        this.emailApiProvider = emailApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(EmailFlowViewModel instance) {
        injectGuestRepository(instance, signUpApiProvider.get());
        injectAuthRepository(instance, emailApiProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * The email API under the name the component calls.
     */
    public static void injectAuthRepository(EmailFlowViewModel instance, AuthRepositoryImpl emailApi) {
        injectEmailApi(instance, emailApi);
    }

    public static void injectEmailApi(EmailFlowViewModel instance, AuthRepositoryImpl emailApi) {
        instance.setEmailApi(emailApi);
    }

    /**
     * The LoginManager passed here becomes the view model's sign-up API through setSignUpApi.
     */
    public static void injectGuestRepository(EmailFlowViewModel instance, LoginManager signUpApi) {
        instance.setSignUpApi(signUpApi);
    }

    /**
     * The UserPreferences value is stored through setSession.
     */
    public static void injectPreferences(EmailFlowViewModel instance, UserPreferences preferences) {
        instance.setSession(preferences);
    }
}
