/*
 * Dagger members injector that assigns a SplashPresenter and a UserPreferences to SplashActivity's
 * fields. injectMembers sets the presenter first and the preferences second, taking one value from
 * each provider per call. The static methods write the fields directly and can be called without
 * an injector instance.
 */
package io.syvorix.safe360_2.ui.component.authorization.splash;

import dagger.MembersInjector;
import javax.inject.Provider;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> splashPresenterProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public SplashActivityInjector(Provider<SplashPresenter> splashPresenterProvider, Provider<UserPreferences> preferencesProvider) {
        this.splashPresenterProvider = splashPresenterProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectSplashPresenter(instance, splashPresenterProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
        instance.splashPresenter = splashPresenter;
    }

    public static void injectPreferences(SplashActivity instance, UserPreferences preferences) {
        instance.prefs = preferences;
    }
}
