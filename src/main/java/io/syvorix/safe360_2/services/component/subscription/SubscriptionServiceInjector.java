/*
 * Dagger members injector for SubscriptionService. injectMembers asks each provider for one
 * instance and writes it into the service's package-private repository and preferences fields. The
 * static helpers set a single field and need no injector instance. Because get() runs at injection
 * time, the providers' scoping decides whether instances are shared.
 */
package io.syvorix.safe360_2.services.component.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class SubscriptionServiceInjector implements MembersInjector<SubscriptionService> {
    private final Provider<ReceiptManager> repositoryProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public SubscriptionServiceInjector(
        Provider<ReceiptManager> repositoryProvider, Provider<UserPreferences> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(SubscriptionService instance) {
        injectRepository(instance, repositoryProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectRepository(SubscriptionService instance, ReceiptManager repo) {
        instance.repository = repo;
    }

    public static void injectPreferences(SubscriptionService instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }
}
