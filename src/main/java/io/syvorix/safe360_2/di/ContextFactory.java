/*
 * Exposes the Context held by AppModule through a chain of static calls ending in getContext.
 * Every get returns the same context object, and a module built with a null context makes get
 * throw NullPointerException.
 */
package io.syvorix.safe360_2.di;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
      return dagger.internal.Preconditions.checkNotNull(
              instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
