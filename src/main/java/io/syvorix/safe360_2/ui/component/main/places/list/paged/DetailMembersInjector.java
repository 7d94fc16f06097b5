/*
 * Hands a PlacesEGItemFragment that already exists its UserPreferences and PlacesWriteInteractor.
 * injectMembers takes one of each from the providers and passes them to the static setters,
 * preferences first. Both values are written straight into the fragment's fields prefs and
 * placesUseCase. injectPreferences and injectPlacesRepository only forward to injectPrefs and
 * injectPlacesUseCase, so the interactor lands in placesUseCase under either name.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged;

import javax.inject.Provider;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class DetailMembersInjector implements dagger.MembersInjector<PlacesEGItemFragment> {
    private final Provider<UserPreferences> preferencesProvider;
    private final Provider<PlacesWriteInteractor> placesRepositoryProvider;

    public DetailMembersInjector(Provider<UserPreferences> preferencesProvider, Provider<PlacesWriteInteractor> placesRepositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.placesRepositoryProvider = placesRepositoryProvider;
    }

    @Override
    public void injectMembers(PlacesEGItemFragment instance) {
        // Each provider is asked anew on every injection.
        injectPreferences(instance, preferencesProvider.get());
        injectPlacesRepository(instance, placesRepositoryProvider.get());
    }

    public static void injectPrefs(PlacesEGItemFragment target, UserPreferences prefs) {
        target.prefs = prefs;
    }

    public static void injectPlacesUseCase(
            PlacesEGItemFragment target, PlacesWriteInteractor placesUseCase) {
        // The field is named placesUseCase, but it holds the PlacesWriteInteractor that the
        // repository provider supplies.
        target.placesUseCase = placesUseCase;
    }

    // The names DaggerAppComponent calls the two setters by.
    public static void injectPreferences(PlacesEGItemFragment target, UserPreferences prefs) {
        injectPrefs(target, prefs);
    }

    public static void injectPlacesRepository(
            PlacesEGItemFragment target, PlacesWriteInteractor placesUseCase) {
        injectPlacesUseCase(target, placesUseCase);
    }
}
