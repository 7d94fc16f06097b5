package io.syvorix.safe360_2.ui.component.authorization;

import dagger.MembersInjector;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class OnBoardingActivityInjector implements MembersInjector<OnBoardingActivity> {
    /**
     * Assigns the package-visible prefs field directly, without a setter.
     */
    public static void injectPreferences(OnBoardingActivity instance, UserPreferences preferences) {
        instance.prefs = preferences;
    }
}
