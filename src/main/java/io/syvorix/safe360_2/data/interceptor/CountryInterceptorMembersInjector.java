/*
 * Fills CountryInterceptor's package-private bus and prefs fields. injectMembers takes a fresh
 * value from each provider on every call, bus first and then prefs, and the static helpers let
 * callers set one field directly.
 */
package io.syvorix.safe360_2.data.interceptor;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class CountryInterceptorMembersInjector
    implements dagger.MembersInjector<CountryInterceptor> {

  public static void injectBus(CountryInterceptor instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectPrefs(
      CountryInterceptor instance, UserPreferences prefs) {
    instance.prefs = prefs;
  }

  private final javax.inject.Provider<EventBus> busProvider;

  private final javax.inject.Provider<UserPreferences> prefsProvider;

  public CountryInterceptorMembersInjector(javax.inject.Provider<EventBus> busProvider, javax.inject.Provider<UserPreferences> prefsProvider) {
    this.busProvider = busProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(CountryInterceptor instance) {
    // A provider that returns null leaves the matching field null; nothing is checked here.
    injectBus(instance, busProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }
}
