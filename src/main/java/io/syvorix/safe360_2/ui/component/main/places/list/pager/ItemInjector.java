/*
 * Hands a PlacesTabViewModel that already exists its PlacesWriteInteractor and UserPreferences.
 * injectMembers takes one of each from the providers and passes them through the view model's
 * setters, the interactor first. injectPreferences only forwards to injectSettings, so preferences
 * always reach setSettings, whichever of the two names is called.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager;

import javax.inject.Provider;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class ItemInjector implements dagger.MembersInjector<PlacesTabViewModel> {
    private final Provider<PlacesWriteInteractor> placesRepositoryProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public ItemInjector(Provider<PlacesWriteInteractor> placesRepositoryProvider, Provider<UserPreferences> preferencesProvider) {
        this.placesRepositoryProvider = placesRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(PlacesTabViewModel instance) {
        // Each provider is asked anew on every injection, so a second call replaces both values
        // with fresh ones from the providers.
        injectPlacesRepository(instance, placesRepositoryProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectPlacesRepository(
            PlacesTabViewModel instance, PlacesWriteInteractor placesRepository) {
        instance.setPlacesRepository(placesRepository);
    }

    public static void injectSettings(PlacesTabViewModel instance, UserPreferences settings) {
        instance.setSettings(settings);
    }

    // The name DaggerAppComponent calls the preferences setter by.
    public static void injectPreferences(PlacesTabViewModel instance, UserPreferences settings) {
        injectSettings(instance, settings);
    }
}
