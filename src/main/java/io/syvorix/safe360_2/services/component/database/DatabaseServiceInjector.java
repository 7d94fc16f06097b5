package io.syvorix.safe360_2.services.component.database;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.profile2.ProfileManager;

public final class DatabaseServiceInjector {

  public static void injectSyncManager(DatabaseService instance, ProfileManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectBus(DatabaseService instance, EventBus bus) {
    instance.bus = bus;
  }
}
