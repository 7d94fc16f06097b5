package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace;

import dagger.MembersInjector;

import io.syvorix.safe360_2.util2.UserPreferences;

public final class CreatePlaceActivityMembersInjector implements MembersInjector<CreatePlaceActivity> {
    /**
     * Sets the field directly, so prefs cannot be private.
     */
    public static void injectRepository(CreatePlaceActivity instance, UserPreferences prefs) {
        instance.prefs = prefs;
    }
}
