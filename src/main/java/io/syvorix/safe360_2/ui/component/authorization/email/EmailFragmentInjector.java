package io.syvorix.safe360_2.ui.component.authorization.email;

import dagger.MembersInjector;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Injects EmailFlowViewModel through its setters. injectGuestRepository supplies the sign-up API
 * and injectPreferences supplies the session.
 */
public final class EmailFragmentInjector implements MembersInjector<EmailFlowViewModel> {
    public static void injectEmailApi(EmailFlowViewModel instance, LoginManager emailApi) {
        instance.setEmailApi(emailApi);
    }

    public static void injectGuestRepository(EmailFlowViewModel instance, AuthRepositoryImpl signUpApi) {
        instance.setSignUpApi(signUpApi);
    }

    public static void injectPreferences(EmailFlowViewModel instance, UserPreferences preferences) {
        instance.setSession(preferences);
    }
}
