/*
 * Dagger factory that builds ApiCaller from three injected providers, reaching its package-private
 * constructor from within the same package. Each call to get pulls a value from every provider and
 * constructs a new ApiCaller, which repeats the message and language setup. The static methods
 * build one from values already in hand.
 */
package io.syvorix.safe360_2.data.call;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.interceptor.RetrofitProvider;

public final class ApiCallerFactory implements Factory<ApiCaller> {
  public static ApiCaller newInstance(RetrofitProvider provider, Gson converter, Context context) {
    return new ApiCaller(provider, converter, context);
  }

  /**
   * Dereferenced only in get and never at construction, so the providers can resolve lazily.
   */
  private final javax.inject.Provider<RetrofitProvider> providerProvider;

  private final javax.inject.Provider<Gson> converterProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public ApiCallerFactory(javax.inject.Provider<RetrofitProvider> providerProvider, javax.inject.Provider<Gson> converterProvider, javax.inject.Provider<Context> contextProvider) {
    this.providerProvider = providerProvider;
    this.converterProvider = converterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiCaller get() {
    return newInstance(providerProvider.get(), converterProvider.get(), contextProvider.get());
  }

  /**
   * The name the component calls: a new instance from the given values, as newInstance.
   */
  public static ApiCaller create(RetrofitProvider provider, Gson converter, Context context) {
    return newInstance(provider, converter, context);
  }
}
