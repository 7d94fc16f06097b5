package io.syvorix.safe360_2.ui.component.main.places.list.pager;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Sets the write interactor and preferences of PlacesItemFragment through its setters, one
 * dependency per method, with no checks.
 */
public final class ListInjector implements dagger.MembersInjector<PlacesItemFragment> {
    public static void injectPlacesRepository(
            PlacesItemFragment instance, PlacesWriteInteractor placesRepository) {
        instance.setPlacesRepository(placesRepository);
    }

    public static void injectPrefs(PlacesItemFragment instance, UserPreferences prefs) {
        instance.setPrefs(prefs);
    }
}
