/*
 * Dagger factory for AuthRemoteSourceImpl, reaching its package-private constructor from within
 * the same package. Each call to get builds a new instance from the current values of the
 * ApiCaller and Context providers. The static create and newInstance do the same with values
 * already in hand.
 */
package io.syvorix.safe360_2.data.call.remote;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class AuthRemoteSourceImplFactory implements Factory<AuthRemoteSourceImpl> {
  public static AuthRemoteSourceImpl newInstance(ApiCaller apiCaller, Context context) {
    return new AuthRemoteSourceImpl(apiCaller, context);
  }

  /**
   * Read only in get, so each new instance receives whatever ApiCaller the provider hands out at
   * that moment.
   */
  private final javax.inject.Provider<ApiCaller> apiCallerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public AuthRemoteSourceImplFactory(javax.inject.Provider<ApiCaller> apiCallerProvider, javax.inject.Provider<Context> contextProvider) {
    this.apiCallerProvider = apiCallerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRemoteSourceImpl get() {
    return newInstance(apiCallerProvider.get(), contextProvider.get());
  }

  /**
   * The name the component calls: a new instance from the given values, as newInstance.
   */
  public static AuthRemoteSourceImpl create(ApiCaller apiCaller, Context context) {
    return newInstance(apiCaller, context);
  }
}
