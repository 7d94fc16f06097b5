package io.syvorix.safe360_2.ui.component.subscription.defaultActivity;

import dagger.MembersInjector;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Fields are assigned directly, so they must stay visible within this package; the argument type
 * chooses the overload.
 */
public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
    public static void injectDependency(final SubscriptionActivity instance, final UserPreferences safe360Prefs) {
        instance.safe360Prefs = safe360Prefs;
    }

    public static void injectDependency(final SubscriptionActivity instance, final EventBus mEventBus) {
        instance.mEventBus = mEventBus;
    }
}
