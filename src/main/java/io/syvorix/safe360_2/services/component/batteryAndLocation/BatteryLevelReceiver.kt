package io.syvorix.safe360_2.services.component.batteryAndLocation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * Receives battery broadcasts and passes the level and charging state to the service.
 */
class BatteryLevelReceiver internal constructor(private val service: BatteryAndLocationUpdatesService) : BroadcastReceiver() {
    /**
     * Fires on battery status changes.
     *
     * @param intent Battery status intent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // EXTRA_LEVEL is the raw level, not scaled by EXTRA_SCALE; a missing extra gives 0.
        service.currentBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        // Only CHARGING counts, so FULL or a missing status (-1) leaves isCharging false.
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        service.isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
        if (!service.isBatteryUpdatesEnabled) {
        }
    }
}
