/*
 * Hands out a CompositeDisposable from AppModule.provideBus, which builds a new one on every get
 * call; a null result throws NullPointerException with the given message.
 */
package io.syvorix.safe360_2.di;

public final class BusFactory implements dagger.internal.Factory<io.reactivex.disposables.CompositeDisposable> {
  private final AppModule module;

  public BusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    return provideBus(module);
  }

  public static io.reactivex.disposables.CompositeDisposable provideBus(AppModule instance) {
      return dagger.internal.Preconditions.checkNotNull(
              instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
