/*
 * Hands a PlaceItemAdapter that already exists its two dependencies. injectMembers takes one
 * UserPreferences and one GeocoderImpl from the providers given to the constructor and passes them
 * to the static setters, preferences first. The static methods also work on their own with ready
 * values. The alias pair only forwards to injectPrefs and injectLocalLocationUseCase, so either
 * name has the same effect.
 */
package io.syvorix.safe360_2.ui.component.main.places.list;

import javax.inject.Provider;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class FragmentInjector implements dagger.MembersInjector<PlaceItemAdapter> {
    private final Provider<UserPreferences> preferencesProvider;
    private final Provider<GeocoderImpl> geocoderProvider;

    public FragmentInjector(Provider<UserPreferences> preferencesProvider, Provider<GeocoderImpl> geocoderProvider) {
        this.preferencesProvider = preferencesProvider;
        this.geocoderProvider = geocoderProvider;
    }

    @Override
    public void injectMembers(PlaceItemAdapter instance) {
        // Each get() asks the provider again, so whether adapters share one instance depends on
        // how the provider is bound.
        injectPreferences(instance, preferencesProvider.get());
        injectGeocoder(instance, geocoderProvider.get());
    }

    public static void injectPrefs(PlaceItemAdapter target, UserPreferences prefs) {
        // This writes the field directly, while the geocoder goes through the adapter's setter.
        target.prefs = prefs;
    }

    public static void injectLocalLocationUseCase(
            PlaceItemAdapter target, GeocoderImpl localLocationUseCase) {
        target.setLocalLocationUseCase(localLocationUseCase);
    }

    // The names DaggerAppComponent calls the two setters by.
    public static void injectPreferences(PlaceItemAdapter target, UserPreferences prefs) {
        injectPrefs(target, prefs);
    }

    public static void injectGeocoder(PlaceItemAdapter target, GeocoderImpl localLocationUseCase) {
        injectLocalLocationUseCase(target, localLocationUseCase);
    }
}
