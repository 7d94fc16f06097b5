/*
 * Hands a PlacesFragment that already exists its UserPreferences and EventBus. injectMembers takes
 * one of each from the providers and passes them to the static setters, preferences first. Both
 * setters write the fragment's fields directly. injectPreferences and injectBus only forward to
 * injectPrefs and injectRxEventBus, so either name has the same effect.
 */
package io.syvorix.safe360_2.ui.component.main.places.list;

import javax.inject.Provider;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class ViewModelInjector implements dagger.MembersInjector<PlacesFragment> {
    private final Provider<UserPreferences> preferencesProvider;
    private final Provider<EventBus> busProvider;

    public ViewModelInjector(Provider<UserPreferences> preferencesProvider, Provider<EventBus> busProvider) {
        this.preferencesProvider = preferencesProvider;
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(PlacesFragment instance) {
        // Each provider is asked anew on every injection. A fragment that is injected twice gets
        // whatever the providers return then.
        injectPreferences(instance, preferencesProvider.get());
        injectBus(instance, busProvider.get());
    }


    public static void injectPrefs(PlacesFragment target, UserPreferences prefs) {
        target.prefs = prefs;
    }

    public static void injectRxEventBus(PlacesFragment target, EventBus rxEventBus) {
        target.rxEventBus = rxEventBus;
    }

    // The names DaggerAppComponent calls the two setters by.
    public static void injectPreferences(PlacesFragment target, UserPreferences prefs) {
        injectPrefs(target, prefs);
    }

    public static void injectBus(PlacesFragment target, EventBus rxEventBus) {
        injectRxEventBus(target, rxEventBus);
    }
}
