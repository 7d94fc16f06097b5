package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import dagger.MembersInjector;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter.MapPresenterImpl;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.support.mapping.MemberUpdater;

/**
 * Static setters for MapFragment's package-private fields. They must run before onActivityCreated,
 * which reads disposables, preferences and presenter5.
 */
public final class MapFragmentInjector implements MembersInjector<MapFragment> {
  public static void injectEventBus(MapFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferences(MapFragment instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(MapFragment instance, MapPresenterImpl presenter5) {
    instance.presenter5 = presenter5;
  }

  public static void injectMemberLocationStore(MapFragment instance,
      MemberUpdater memberLocationStore) {
    instance.memberLocationStore = memberLocationStore;
  }

  public static void injectDisposables(MapFragment instance, io.reactivex.disposables.CompositeDisposable disposables) {
    instance.disposables = disposables;
  }
}
