package io.syvorix.safe360_2.services.component.batteryAndLocation

import android.location.Location

/**
 * Location side of BatteryAndLocationUpdatesService.
 */
interface BatteryAndLocationListener {
    fun requestLocationUpdates()

    fun removeLocationUpdates()

    fun onNewLocation(location: Location?)
}
