/*
 * Hands a PlacesViewModel that already exists its PlacesWriteInteractor and UserPreferences.
 * injectMembers takes one of each from the providers and passes them on, the interactor first.
 * Unlike the fragment injectors, both values go through the view model's setters,
 * setPlacesRepository and setSettings, rather than through fields.
 */
package io.syvorix.safe360_2.ui.component.main.places.list;

import javax.inject.Provider;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class WidgetInjector implements dagger.MembersInjector<PlacesViewModel> {
    private final Provider<PlacesWriteInteractor> placesRepositoryProvider;
    private final Provider<UserPreferences> settingsProvider;

    public WidgetInjector(Provider<PlacesWriteInteractor> placesRepositoryProvider, Provider<UserPreferences> settingsProvider) {
        this.placesRepositoryProvider = placesRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(PlacesViewModel instance) {
        // The order follows the constructor's provider order; the two setters do not depend on
        // each other here.
        injectPlacesRepository(instance, placesRepositoryProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    public static void injectPlacesRepository(
            PlacesViewModel target, PlacesWriteInteractor placesRepository) {
        target.setPlacesRepository(placesRepository);
    }

    public static void injectSettings(PlacesViewModel target, UserPreferences settings) {
        target.setSettings(settings);
    }
}
