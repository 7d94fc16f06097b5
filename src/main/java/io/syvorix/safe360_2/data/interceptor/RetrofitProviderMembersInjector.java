/*
 * Sets RetrofitProvider's package-private prefs field. RetrofitProviderFactory.newInstance calls
 * injectPrefs right after construction, and injectMembers does the same for an existing instance,
 * taking a fresh value from the provider each time.
 */
package io.syvorix.safe360_2.data.interceptor;

import io.syvorix.safe360_2.util2.UserPreferences;

public final class RetrofitProviderMembersInjector implements dagger.MembersInjector<RetrofitProvider> {

  public static void injectPrefs(RetrofitProvider instance, UserPreferences prefs) {
    instance.prefs = prefs;
  }

  private final javax.inject.Provider<UserPreferences> prefsProvider;

  public RetrofitProviderMembersInjector(javax.inject.Provider<UserPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(RetrofitProvider instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
