package io.syvorix.safe360_2.ui.component.main.places.list.pager;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Sets the write interactor and preferences of PlacesTabViewModel through its setters, one
 * dependency per method, with no checks.
 */
public final class ItemInjector implements dagger.MembersInjector<PlacesTabViewModel> {
    public static void injectPlacesRepository(
            PlacesTabViewModel instance, PlacesWriteInteractor placesRepository) {
        instance.setPlacesRepository(placesRepository);
    }

    public static void injectSettings(PlacesTabViewModel instance, UserPreferences settings) {
        instance.setSettings(settings);
    }
}
