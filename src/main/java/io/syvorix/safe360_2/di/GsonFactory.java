package io.syvorix.safe360_2.di;

import c.g.c.q;

public final class GsonFactory implements d.a.b_2<q> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public q get() {
    return provideInstance(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static q provideInstance(AppModule module) {
    return proxyProvideGson(module);
  }

  /**
   * provideGson runs again on every get(); this factory keeps nothing between calls.
   */
  public static q proxyProvideGson(AppModule instance) {
      return d.a.c_2.a(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
