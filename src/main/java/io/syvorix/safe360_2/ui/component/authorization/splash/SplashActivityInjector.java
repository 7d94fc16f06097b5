package io.syvorix.safe360_2.ui.component.authorization.splash;

import dagger.MembersInjector;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Writes the presenter and preferences straight into SplashActivity's fields; each method sets
 * exactly one field.
 */
public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
    public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
        instance.splashPresenter = splashPresenter;
    }

    public static void injectPreferences(SplashActivity instance, UserPreferences preferences) {
        instance.prefs = preferences;
    }
}
