/*
 * Fills MapFragment's injected package-private fields from five providers. injectMembers calls
 * get() on each provider once per call and writes disposables, eventBus, memberLocationStore,
 * mapPresenter and preferences in that order. The setters only assign fields. injectBus,
 * injectMemberUpdater and injectMapPresenter forward to injectDisposables,
 * injectMemberLocationStore and injectPresenter.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter.MapPresenterImpl;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.support.mapping.MemberUpdater;

/**
 * Static setters for MapFragment's package-private fields. They must run before onActivityCreated,
 * which reads disposables, preferences and mapPresenter.
 */
public final class MapFragmentInjector implements MembersInjector<MapFragment> {
  /**
   * Whether get() returns a shared or a new instance is up to each provider's binding, not this
   * class.
   */
  private final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<MemberUpdater> memberUpdaterProvider;
  private final Provider<MapPresenterImpl> presenterProvider;
  private final Provider<UserPreferences> preferencesProvider;

  public MapFragmentInjector(Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
      Provider<EventBus> eventBusProvider, Provider<MemberUpdater> memberUpdaterProvider,
      Provider<MapPresenterImpl> presenterProvider, Provider<UserPreferences> preferencesProvider) {
    this.disposablesProvider = disposablesProvider;
    this.eventBusProvider = eventBusProvider;
    this.memberUpdaterProvider = memberUpdaterProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Disposables must be set before subscribeToStreams adds to them, and mapPresenter before
    // initViews attaches the fragment to it.
    injectBus(instance, disposablesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectMemberUpdater(instance, memberUpdaterProvider.get());
    injectMapPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The names the component calls the setters by.
   */
  public static void injectBus(MapFragment instance, io.reactivex.disposables.CompositeDisposable disposables) {
    injectDisposables(instance, disposables);
  }

  public static void injectMemberUpdater(MapFragment instance, MemberUpdater memberUpdater) {
    injectMemberLocationStore(instance, memberUpdater);
  }

  public static void injectMapPresenter(MapFragment instance, MapPresenterImpl presenter) {
    injectPresenter(instance, presenter);
  }

  public static void injectEventBus(MapFragment instance, EventBus eventBus) {
    // After its inject call, MapFragment.initPresenter assigns eventBus again from the application
    // session.
    instance.eventBus = eventBus;
  }

  public static void injectPreferences(MapFragment instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(MapFragment instance, MapPresenterImpl mapPresenter) {
    instance.mapPresenter = mapPresenter;
  }

  public static void injectMemberLocationStore(MapFragment instance,
      MemberUpdater memberLocationStore) {
    instance.memberLocationStore = memberLocationStore;
  }

  public static void injectDisposables(MapFragment instance, io.reactivex.disposables.CompositeDisposable disposables) {
    instance.disposables = disposables;
  }
}
