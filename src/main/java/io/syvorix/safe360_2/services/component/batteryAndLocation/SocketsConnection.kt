/*
 * Tracks the binding to the sockets service. Connecting stores the bound service and sets the flag
 * that PeriodicUpdateTask checks before sending battery info. Disconnecting clears both.
 */
package io.syvorix.safe360_2.services.component.batteryAndLocation

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import io.syvorix.safe360_2.services.component.sockets.SocketsService

class SocketsConnection internal constructor(private val service: BatteryAndLocationUpdatesService) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // The cast throws ClassCastException for any binder that is not
        // SocketsService.LocalBinder.
        val serviceBinder = binder as SocketsService.LocalBinder
        service.socketsService = serviceBinder.service
        service.isSocketsServiceConnected.set(true)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        service.socketsService = null
        service.isSocketsServiceConnected.set(false)
    }

}
