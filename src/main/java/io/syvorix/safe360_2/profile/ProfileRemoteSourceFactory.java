/*
 * Creates ProfileRemoteSource instances for injection. get() asks both providers again on every
 * call and returns a new object, so callers who need one shared instance must keep it themselves.
 * The static methods skip the providers and use the given values directly.
 */
package io.syvorix.safe360_2.profile;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class ProfileRemoteSourceFactory implements Factory<ProfileRemoteSource> {
  public static ProfileRemoteSource newInstance(ApiCaller serviceFactory, Context context) {
    return new ProfileRemoteSource(serviceFactory, context);
  }

  /**
   * Asked for the ApiCaller on each get() call.
   */
  private final javax.inject.Provider<ApiCaller> serviceFactoryProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Keeps the providers without resolving them.
   */
  public ProfileRemoteSourceFactory(javax.inject.Provider<ApiCaller> serviceFactoryProvider, javax.inject.Provider<Context> contextProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileRemoteSource get() {
    // Builds a new ProfileRemoteSource each time.
    return newInstance(serviceFactoryProvider.get(), contextProvider.get());
  }

  /**
   * The name the component calls: a new instance from the given values, as newInstance.
   */
  public static ProfileRemoteSource create(ApiCaller serviceFactory, Context context) {
    // Same result as newInstance with the same two arguments.
    return newInstance(serviceFactory, context);
  }
}
