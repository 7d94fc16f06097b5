/*
 * Dagger factory that builds a DeviceTokenManager from two providers. Each get() asks both
 * providers for a value and passes them to newInstance, so every call returns a new manager.
 * Whether managers share one CompositeDisposable depends on how that provider is bound.
 * newInstance can also be called directly with values already at hand.
 */
package io.syvorix.safe360_2.push2;

import io.syvorix.safe360_2.data.CombinedRepository;

public final class DeviceTokenManagerFactory implements dagger.internal.Factory<DeviceTokenManager> {

  public static DeviceTokenManager newInstance(CombinedRepository api, io.reactivex.disposables.CompositeDisposable disposables) {
    return new DeviceTokenManager(api, disposables);
  }

  private final javax.inject.Provider<CombinedRepository> apiProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  public DeviceTokenManagerFactory(javax.inject.Provider<CombinedRepository> apiProvider, javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
    this.apiProvider = apiProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public DeviceTokenManager get() {
    return newInstance(apiProvider.get(), disposablesProvider.get());
  }
}
