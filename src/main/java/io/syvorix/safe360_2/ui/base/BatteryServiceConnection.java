/*
 * Receives the BatteryAndLocationUpdatesService connection for a BaseActivity, stores the service
 * and bound flag on the activity, and notifies its battery callback.
 */
package io.syvorix.safe360_2.ui.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;

class BatteryServiceConnection implements ServiceConnection {
    final BaseActivity activity;

    BatteryServiceConnection(BaseActivity ref) {
        activity = ref;
    }


    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {

        // Binders of another type are ignored, leaving locationService and locationBound
        // unchanged.
        if (service instanceof BatteryAndLocationUpdatesService.LocalBinder) {
            BatteryAndLocationUpdatesService.LocalBinder binder;
            binder = (BatteryAndLocationUpdatesService.LocalBinder) service;
            activity.locationService = binder.getService();
            // The callback runs before locationBound becomes true, so code inside it sees the flag
            // as still false.
            if (activity.batteryCallback != null)
                activity.batteryCallback.onLocationService(activity.locationService);
            activity.locationBound = true;
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // On an unexpected disconnect the flag is cleared and the service reference dropped, so
        // callers must null-check locationService.
        activity.locationBound = false;
        activity.locationService = null;
    }
}
