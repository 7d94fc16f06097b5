/*
 * Hands a PlacesItemFragment that already exists its PlacesWriteInteractor and UserPreferences.
 * injectMembers takes one of each from the providers and passes them through the fragment's
 * setters, the interactor first. injectPreferences only forwards to injectPrefs, so either name
 * reaches setPrefs.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager;

import javax.inject.Provider;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class ListInjector implements dagger.MembersInjector<PlacesItemFragment> {
    private final Provider<PlacesWriteInteractor> placesRepositoryProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public ListInjector(Provider<PlacesWriteInteractor> placesRepositoryProvider, Provider<UserPreferences> preferencesProvider) {
        this.placesRepositoryProvider = placesRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(PlacesItemFragment instance) {
        injectPlacesRepository(instance, placesRepositoryProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectPlacesRepository(
            PlacesItemFragment instance, PlacesWriteInteractor placesRepository) {
        // Although the method is named for a repository, the value is handed to setPlacesUseCase.
        instance.setPlacesUseCase(placesRepository);
    }

    public static void injectPrefs(PlacesItemFragment instance, UserPreferences prefs) {
        // This goes through a setter, unlike the sibling fragments whose prefs field is written
        // directly.
        instance.setPrefs(prefs);
    }

    // The name DaggerAppComponent calls the preferences setter by.
    public static void injectPreferences(PlacesItemFragment instance, UserPreferences prefs) {
        injectPrefs(instance, prefs);
    }
}
