package io.syvorix.safe360_2.services.component.batteryAndLocation;

import io.syvorix.safe360_2.util2.UserPreferences;

public final class BatteryAndLocationInjector {

  public static void injectRepository(BatteryAndLocationUpdatesService instance, UserPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
