/*
 * A Runnable that posts battery level and charging state to the listener and to the sockets
 * service. It only does so while battery updates are on, a session token exists, global battery
 * sharing is enabled and the token payload allows sharing status.
 */
package io.syvorix.safe360_2.services.component.batteryAndLocation

import io.syvorix.safe360_2.util2.JwtUtils
import io.syvorix.safe360_2.util2.ValueChecks

class PeriodicUpdateTask internal constructor(private val service: BatteryAndLocationUpdatesService) : Runnable {
    /**
     * Fires every 10s.
     */
    override fun run() {
        // Rescheduling comes first, so the 10-second loop keeps running even when a check below
        // returns early.
        service.batteryHandler.postDelayed(this, 10000)
        if (!service.isBatteryUpdatesEnabled) return
        if (!ValueChecks.isNullOrEmpty(service.prefs.jwtToken) && service.prefs.isGlobalBatterySharing) {
            val userData = JwtUtils.parseSessionPayload(service.prefs.jwtToken, service.applicationContext)
            if (userData != null && userData.isShareStatus) {
                if (service.batteryUpdatesListener != null) {
                    service.batteryUpdatesListener!!.onBatteryUpdate(service.currentBatteryLevel, service.isCharging)
                }
                // This flag guards the non-null assertion on socketsService on the next line.
                if (service.isSocketsServiceConnected.get()) {
                    service.socketsService!!.sendBatteryInfo(service.currentBatteryLevel, service.isCharging)
                }
            }
        }
    }

}
