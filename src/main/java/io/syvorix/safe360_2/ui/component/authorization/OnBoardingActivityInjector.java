/*
 * Dagger members injector that puts a UserPreferences from its provider into OnBoardingActivity's
 * prefs field. injectMembers fetches one value per call, and the static injectPreferences performs
 * the assignment and can be used on its own.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import dagger.MembersInjector;
import javax.inject.Provider;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class OnBoardingActivityInjector implements MembersInjector<OnBoardingActivity> {
    private final Provider<UserPreferences> preferencesProvider;

    public OnBoardingActivityInjector(Provider<UserPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(OnBoardingActivity instance) {
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * Writes the field directly, so prefs must be visible from this package.
     */
    public static void injectPreferences(OnBoardingActivity instance, UserPreferences preferences) {
        instance.prefs = preferences;
    }
}
