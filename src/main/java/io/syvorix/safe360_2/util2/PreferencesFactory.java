/*
 * Dagger factory that builds a new UserPreferences from the provider's context each time get() is
 * called, with no caching between calls.
 */
package io.syvorix.safe360_2.util2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<UserPreferences> {
    private final Provider<Context> contextProvider;

    public PreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferencesFactory create(Provider<Context> contextProvider) {
        return new PreferencesFactory(contextProvider);
    }

    /**
     * The provider is resolved at call time, so each instance uses whatever context the provider
     * returns then.
     */
    public static UserPreferences createInstance(Provider<Context> contextProvider) {
        return new UserPreferences(contextProvider.get());
    }

    @Override
    public UserPreferences get() {
        return createInstance(contextProvider);
    }

}
