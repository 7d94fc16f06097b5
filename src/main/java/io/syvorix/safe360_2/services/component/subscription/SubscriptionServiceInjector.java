package io.syvorix.safe360_2.services.component.subscription;

import dagger.MembersInjector;

import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Fills repository and preferences. Both must be set before a purchase or history result is
 * processed.
 */
public final class SubscriptionServiceInjector implements MembersInjector<SubscriptionService> {

    public static void injectRepository(SubscriptionService instance, ReceiptManager repo) {
        instance.repository = repo;
    }

    public static void injectPreferences(SubscriptionService instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }
}
