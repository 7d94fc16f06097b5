/*
 * A Dagger members injector that writes one value from each of four providers into the fragment's
 * package-private fields, in the order bus, user, presenter, preferences. The static inject
 * methods let callers that already hold a value set a single field. It has to stay in the
 * fragment's package because those fields have no access modifier.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter.SettingsPresenter;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<EventBus> busProvider;
  private final Provider<UserDataJWT> userProvider;
  private final Provider<SettingsPresenter> presenterProvider;
  private final Provider<UserPreferences> preferencesProvider;

  public SettingsFragmentMembersInjector(Provider<EventBus> busProvider, Provider<UserDataJWT> userProvider,
      Provider<SettingsPresenter> presenterProvider, Provider<UserPreferences> preferencesProvider) {
    this.busProvider = busProvider;
    this.userProvider = userProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each provider is asked once per injection, so every injected fragment gets whatever instance
    // its provider hands out at that moment.
    injectBus(instance, busProvider.get());
    injectUser(instance, userProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectBus(SettingsFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectUser(SettingsFragment instance, UserDataJWT user) {
    instance.user = user;
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(SettingsFragment instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }
}
