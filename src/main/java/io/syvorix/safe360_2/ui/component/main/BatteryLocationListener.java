/*
 * Forwards each battery reading from the battery-and-location service to the activity's
 * MainPresenter, which wraps it as a LocalBatteryLevel and emits it on its battery-state relay.
 */
package io.syvorix.safe360_2.ui.component.main;

import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;

class BatteryLocationListener implements BatteryAndLocationUpdatesService.OnBatteryUpdatesListener {
    final MainActivity activity;

    @Override
    public void onBatteryUpdate(int level, boolean charging) {
        activity.mainPresenter.postBatteryState(level, charging);
    }

    BatteryLocationListener(MainActivity activity) {
        this.activity = activity;
    }
}
