package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import dagger.MembersInjector;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter.SettingsPresenter;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Each method writes a package-private field directly, so bus, user, presenter and preferences
 * must not become private.
 */
public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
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
