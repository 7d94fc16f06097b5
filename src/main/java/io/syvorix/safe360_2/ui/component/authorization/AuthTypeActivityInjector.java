package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Each setter writes one field directly. All must run before initPresenter or any click reaches
 * presenter2.
 */
public final class AuthTypeActivityInjector implements dagger.MembersInjector<AuthTypeActivity> {

  public static void injectPresenter(AuthTypeActivity target, AuthPresenter presenter) {
        target.presenter2 = presenter;
    }

  public static void injectSessionStore(AuthTypeActivity target, UserPreferences sessionStore) {
        target.sessionStore = sessionStore;
    }

  public static void injectReceiptManager(AuthTypeActivity target, EventBus receiptManager) {
        target.receiptManager = receiptManager;
    }
}
