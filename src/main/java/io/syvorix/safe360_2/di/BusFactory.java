package io.syvorix.safe360_2.di;

public final class BusFactory implements d.a.b_2<e.b.b.b_2> {
  private final AppModule module;

  public BusFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Every get() calls provideBus, which uses new, so each call returns a fresh instance.
   */
  @Override
  public e.b.b.b_2 get() {
    return proxyProvideBus(module);
  }

  public static e.b.b.b_2 proxyProvideBus(AppModule instance) {
      return d.a.c_2.a(
              instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
