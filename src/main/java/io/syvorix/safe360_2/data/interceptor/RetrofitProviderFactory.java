/*
 * Builds RetrofitProvider instances from providers of Gson, Context and UserPreferences. Each get
 * call goes through newInstance, so every call creates a new RetrofitProvider, with its own client
 * builder and interceptors, rather than reusing one.
 */
package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import io.syvorix.safe360_2.util2.UserPreferences;

public final class RetrofitProviderFactory implements dagger.internal.Factory<RetrofitProvider> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> prefsProvider;

  public RetrofitProviderFactory(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> prefsProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RetrofitProvider get() {
    return newInstance(gsonProvider, contextProvider, prefsProvider);
  }

  public static RetrofitProviderFactory create(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> prefsProvider) {
    return new RetrofitProviderFactory(gsonProvider, contextProvider, prefsProvider);
  }

  public static RetrofitProvider newInstance(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> prefsProvider) {
    // The constructor runs before prefs is injected, so prefs is still null while the interceptors
    // are built; the Context supplied must be the SafeControlApplication, because each interceptor
    // casts it.
    RetrofitProvider instance =
        new RetrofitProvider(gsonProvider.get(), contextProvider.get());
    RetrofitProviderMembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }
}
