/*
 * Fills a YearlySubscriptionActivity's dependencies: injectMembers gets preferences and then an
 * event bus from its providers, and each public helper forwards to an injectDependency overload
 * that assigns the field.
 */
package io.syvorix.safe360_2.ui.component.subscription.yearly;

import dagger.MembersInjector;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

import javax.inject.Provider;

public final class YearlySubscriptionActivity_MembersInjector implements MembersInjector<YearlySubscriptionActivity> {
    private final Provider<UserPreferences> preferencesProvider;
    private final Provider<EventBus> busProvider;

    public YearlySubscriptionActivity_MembersInjector(Provider<UserPreferences> preferencesProvider, Provider<EventBus> busProvider) {
        this.preferencesProvider = preferencesProvider;
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(YearlySubscriptionActivity instance) {
        injectPreferences(instance, preferencesProvider.get());
        // The providers are asked on every injectMembers call, so whether instances are shared
        // depends on their scoping.
        injectBus(instance, busProvider.get());
    }

    public static void injectPreferences(final YearlySubscriptionActivity instance, final UserPreferences preferences) {
        // Overload resolution by declared type sends the preferences to the UserPreferences
        // variant.
        injectDependency(instance, preferences);
    }

    public static void injectBus(final YearlySubscriptionActivity instance, final EventBus bus) {
        injectDependency(instance, bus);
    }

    public static void injectDependency(final YearlySubscriptionActivity instance, final UserPreferences prefs) {
        // Writing prefs and eventBus directly requires those fields to be non-private and visible
        // within this package.
        instance.prefs = prefs;
    }

    public static void injectDependency(final YearlySubscriptionActivity instance, final EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
