/*
 * Fills a SubscriptionActivity's dependencies: injectMembers takes preferences and then an event
 * bus from its providers, and each public helper delegates to an injectDependency overload that
 * writes the field directly.
 */
package io.syvorix.safe360_2.ui.component.subscription.defaultActivity;

import dagger.MembersInjector;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

import javax.inject.Provider;

public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
    private final Provider<UserPreferences> preferencesProvider;
    private final Provider<EventBus> busProvider;

    public SubscriptionActivity_MembersInjector(Provider<UserPreferences> preferencesProvider, Provider<EventBus> busProvider) {
        this.preferencesProvider = preferencesProvider;
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(SubscriptionActivity instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectBus(instance, busProvider.get());
    }

    public static void injectPreferences(final SubscriptionActivity instance, final UserPreferences preferences) {
        // The overload is chosen at compile time from the declared type: UserPreferences here and
        // EventBus in injectBus.
        injectDependency(instance, preferences);
    }

    public static void injectBus(final SubscriptionActivity instance, final EventBus bus) {
        injectDependency(instance, bus);
    }

    public static void injectDependency(final SubscriptionActivity instance, final UserPreferences safe360Prefs) {
        // Writing safe360Prefs and mEventBus directly requires them to be visible from this
        // package, so they cannot be private.
        instance.safe360Prefs = safe360Prefs;
    }

    public static void injectDependency(final SubscriptionActivity instance, final EventBus mEventBus) {
        instance.mEventBus = mEventBus;
    }
}
