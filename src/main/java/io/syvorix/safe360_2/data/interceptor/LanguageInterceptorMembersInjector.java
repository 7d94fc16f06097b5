/*
 * Fills LanguageInterceptor's only injected field, bus, with a fresh value from the provider on
 * each injectMembers call.
 */
package io.syvorix.safe360_2.data.interceptor;

import io.syvorix.safe360_2.events.EventBus;

public final class LanguageInterceptorMembersInjector
    implements dagger.MembersInjector<LanguageInterceptor> {

  /**
   * The static form lets a caller set bus without a provider.
   */
  public static void injectBus(LanguageInterceptor instance, EventBus bus) {
    instance.bus = bus;
  }

  private final javax.inject.Provider<EventBus> busProvider;

  public LanguageInterceptorMembersInjector(javax.inject.Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(LanguageInterceptor instance) {
    injectBus(instance, busProvider.get());
  }
}
