package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import c.g.c.q;

import f.a.a_2;

import io.syvorix.safe360_2.util2.UserPreferences;

public final class RetrofitProviderFactory implements d.a.b_2<RetrofitProvider> {
  private final a_2<q> gsonProvider;

  private final a_2<Context> contextProvider;

  private final a_2<UserPreferences> prefsProvider;

  public RetrofitProviderFactory(
      a_2<q> gsonProvider,
      a_2<Context> contextProvider,
      a_2<UserPreferences> prefsProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RetrofitProvider get() {
    // Every get() builds a new RetrofitProvider, and with it new interceptor instances; nothing is
    // cached.
    return newInstance(gsonProvider, contextProvider, prefsProvider);
  }

  public static RetrofitProviderFactory create(
      a_2<q> gsonProvider,
      a_2<Context> contextProvider,
      a_2<UserPreferences> prefsProvider) {
    return new RetrofitProviderFactory(gsonProvider, contextProvider, prefsProvider);
  }

  public static RetrofitProvider newInstance(
      a_2<q> gsonProvider,
      a_2<Context> contextProvider,
      a_2<UserPreferences> prefsProvider) {
    RetrofitProvider instance =
        new RetrofitProvider(gsonProvider.get(), contextProvider.get());
    // prefs is injected only after construction, so the RetrofitProvider constructor cannot read
    // it.
    RetrofitProviderMembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }
}
