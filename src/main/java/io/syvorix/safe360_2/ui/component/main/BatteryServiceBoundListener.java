/*
 * When the base activity delivers the battery-and-location service, this binds the activity's
 * location service through the activity's own serviceConnection. The service argument itself is
 * not read.
 */
package io.syvorix.safe360_2.ui.component.main;

import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.ui.base.BaseActivity;

class BatteryServiceBoundListener implements BaseActivity.BatteryServiceListener {
    final MainActivity activity;

    @Override
    public void onLocationService(BatteryAndLocationUpdatesService batteryLocationService) {
        activity.bindLocationService(activity.serviceConnection);
    }

    BatteryServiceBoundListener(MainActivity activity) {
        this.activity = activity;
    }
}
