package io.syvorix.safe360_2.ui.component.subscription.yearly;

import dagger.MembersInjector;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Fields are assigned directly, so they must stay visible within this package; the argument type
 * chooses the overload.
 */
public final class YearlySubscriptionActivity_MembersInjector implements MembersInjector<YearlySubscriptionActivity> {
    public static void injectDependency(final YearlySubscriptionActivity instance, final UserPreferences prefs) {
        instance.prefs = prefs;
    }

    public static void injectDependency(final YearlySubscriptionActivity instance, final EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
