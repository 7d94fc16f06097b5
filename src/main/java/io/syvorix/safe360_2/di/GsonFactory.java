/*
 * Supplies Gson by calling AppModule.provideGson, which builds a new default instance each time,
 * so separate get calls yield separate Gson objects; a null result throws NullPointerException.
 */
package io.syvorix.safe360_2.di;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideInstance(AppModule module) {
    return proxyProvideGson(module);
  }

  public static Gson proxyProvideGson(AppModule instance) {
      return dagger.internal.Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
