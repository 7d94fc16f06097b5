package io.syvorix.safe360_2.ui.component.authorization.email;

import dagger.MembersInjector;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Injects EmailViewModel through its setters. injectGuestRepository supplies the sign-in API, and
 * a LoginManager serves as the send-code API.
 */
public final class EmailActivityInjector implements MembersInjector<EmailViewModel> {
    public static void injectSendCodeApi(EmailViewModel instance, LoginManager sendCodeApi) {
        instance.setSendCodeApi(sendCodeApi);
    }

    public static void injectGuestRepository(EmailViewModel instance, AuthRepositoryImpl signInApi) {
        instance.setSignInApi(signInApi);
    }

    public static void injectPreferences(EmailViewModel instance, UserPreferences preferences) {
        instance.setPrefs(preferences);
    }
}
