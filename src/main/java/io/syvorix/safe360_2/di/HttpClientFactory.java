/*
 * Builds a ReactiveLocationProvider through AppModule.provideHttpClient, passing a context taken
 * from the context provider on each get. Every call creates a new provider configured to retry on
 * connection suspension; a null result throws NullPointerException with the given message.
 */
package io.syvorix.safe360_2.di;

import android.content.Context;

public final class HttpClientFactory implements dagger.internal.Factory<pl.charmas.android.reactivelocation2.ReactiveLocationProvider> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public HttpClientFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public pl.charmas.android.reactivelocation2.ReactiveLocationProvider get() {
    return provideHttpClient(module, contextProvider.get());
  }

  public static pl.charmas.android.reactivelocation2.ReactiveLocationProvider provideHttpClient(AppModule instance, Context context) {
      return dagger.internal.Preconditions.checkNotNull(
              instance.provideHttpClient(context),
              "Cannot return null from a non-@Nullable @Provides method");
  }
}
