/*
 * Dagger members injector that takes the presenter, preferences and bus from their providers and
 * writes them straight into AuthTypeActivity's package-level fields.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

public final class AuthTypeActivityInjector implements dagger.MembersInjector<AuthTypeActivity> {
  /**
   * Each provider is asked once per injectMembers call. Whether it returns a new or a shared
   * object depends on the provider.
   */
  private final javax.inject.Provider<AuthPresenter> presenterProvider;
  private final javax.inject.Provider<UserPreferences> sessionStoreProvider;
  private final javax.inject.Provider<EventBus> receiptManagerProvider;

  public AuthTypeActivityInjector(javax.inject.Provider<AuthPresenter> presenterProvider,
                                  javax.inject.Provider<UserPreferences> sessionStoreProvider,
                                  javax.inject.Provider<EventBus> receiptManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.receiptManagerProvider = receiptManagerProvider;
  }

  @Override
  public void injectMembers(AuthTypeActivity instance) {
    // Each setter writes one separate field, so the three calls do not depend on each other.
    injectPresenter(instance, presenterProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectReceiptManager(instance, receiptManagerProvider.get());
  }

  /**
   * The receipt bus under the name the component calls.
   */
  public static void injectBus(AuthTypeActivity target, EventBus receiptManager) {
    injectReceiptManager(target, receiptManager);
  }


  /**
   * Writes presenter2, which initPresenter later copies into the base class's presenter field.
   */
  public static void injectPresenter(AuthTypeActivity target, AuthPresenter presenter) {
        target.presenter2 = presenter;
    }

  public static void injectSessionStore(AuthTypeActivity target, UserPreferences sessionStore) {
        target.sessionStore = sessionStore;
    }

  /**
   * setupViews assigns this field again from the application's session.
   */
  public static void injectReceiptManager(AuthTypeActivity target, EventBus receiptManager) {
        target.receiptManager = receiptManager;
    }
}
