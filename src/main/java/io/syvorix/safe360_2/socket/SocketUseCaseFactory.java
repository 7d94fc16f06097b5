/*
 * Implements Dagger's Factory to build a SocketUseCase from injected providers. get() reads both
 * providers and constructs a fresh instance on every call, so nothing is cached here. The static
 * create serves callers outside the package, since the SocketUseCase constructor is
 * package-private.
 */
package io.syvorix.safe360_2.socket;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.util2.UserPreferences;

public final class SocketUseCaseFactory implements Factory<SocketUseCase> {
    public static SocketUseCase create(Context context, UserPreferences userPreferences) {
        return new SocketUseCase(context, userPreferences);
    }

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<UserPreferences> userPreferencesProvider;

    public SocketUseCaseFactory(javax.inject.Provider<Context> contextProvider,
                                javax.inject.Provider<UserPreferences> userPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public SocketUseCase get() {
        return create(contextProvider.get(), userPreferencesProvider.get());
    }
}
