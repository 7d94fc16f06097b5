/*
 * Manages the binding to the database service. On connect it stores the bound service, starts a
 * location sync and marks the binding live. On disconnect it clears the flag and the reference.
 */
package io.syvorix.safe360_2.services.component.batteryAndLocation

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import io.syvorix.safe360_2.services.component.database.DatabaseService

class DatabaseConnection internal constructor(private val service: BatteryAndLocationUpdatesService) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // A binder of any other type leaves the reference and the bound flag as they were.
        if (binder is DatabaseService.LocalBinder) {
            service.databaseService = binder.service
            service.databaseService!!.syncLocations()
            service.isDatabaseServiceBound.set(true)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        service.isDatabaseServiceBound.set(false)
        service.databaseService = null
    }

}
