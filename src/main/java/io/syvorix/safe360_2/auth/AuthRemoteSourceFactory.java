/*
 * Creates AuthRemoteSource instances for injection. get() pulls the ApiCaller and Context from
 * their providers on each call and builds a new instance each time; nothing is cached. The static
 * methods reach the package-private constructor because they are in the same package.
 */
package io.syvorix.safe360_2.auth;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class AuthRemoteSourceFactory implements Factory<AuthRemoteSource> {
  public static AuthRemoteSource newInstance(ApiCaller serviceFactory, Context context) {
    return new AuthRemoteSource(serviceFactory, context);
  }

  /**
   * Asked for a value on each get() call.
   */
  private final javax.inject.Provider<ApiCaller> serviceFactoryProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public AuthRemoteSourceFactory(javax.inject.Provider<ApiCaller> serviceFactoryProvider, javax.inject.Provider<Context> contextProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRemoteSource get() {
    // Each call builds a separate AuthRemoteSource.
    return newInstance(serviceFactoryProvider.get(), contextProvider.get());
  }

  /**
   * The name the component calls: a new instance from the given values, as newInstance.
   */
  public static AuthRemoteSource create(ApiCaller serviceFactory, Context context) {
    return newInstance(serviceFactory, context);
  }
}
