/*
 * Fills JwtInterceptor's bus and prefs fields, drawing a fresh value from each provider per
 * injectMembers call. prefs must be set before intercept runs, since intercept reads the token and
 * stores the version through it.
 */
package io.syvorix.safe360_2.data.interceptor;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class JwtInterceptorMembersInjector implements dagger.MembersInjector<JwtInterceptor> {

  public static void injectBus(JwtInterceptor instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectPrefs(JwtInterceptor instance, UserPreferences prefs) {
    instance.prefs = prefs;
  }

  private final javax.inject.Provider<EventBus> busProvider;

  private final javax.inject.Provider<UserPreferences> prefsProvider;

  public JwtInterceptorMembersInjector(javax.inject.Provider<EventBus> busProvider, javax.inject.Provider<UserPreferences> prefsProvider) {
    this.busProvider = busProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(JwtInterceptor instance) {
    // Bus is set first, but JwtInterceptor's constructor replaces it afterwards with the session
    // bus.
    injectBus(instance, busProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }
}
