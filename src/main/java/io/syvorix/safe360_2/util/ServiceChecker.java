/*
 * Tells whether BatteryAndLocationUpdatesService is running by scanning the system's
 * running-service list for its class name.
 */
package io.syvorix.safe360_2.util;

import android.app.ActivityManager;
import android.content.Context;

import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;

public class ServiceChecker {
  /** Returns whether BatteryAndLocationUpdatesService is among the running services. */
  public static boolean isServiceRunning(Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Integer.MAX_VALUE asks for the whole list, and the loop returns at the first entry whose
    // class name matches; no match gives false.
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (BatteryAndLocationUpdatesService.class.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }
}
