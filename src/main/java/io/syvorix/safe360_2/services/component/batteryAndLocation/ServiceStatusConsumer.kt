/*
 * Handles each network status value. It records the status, rebuilds the location request and
 * re-requests updates. When the status is true and a database service is bound, it also syncs
 * locations.
 */
package io.syvorix.safe360_2.services.component.batteryAndLocation

import io.reactivex.functions.Consumer

internal class ServiceStatusConsumer(private val service: BatteryAndLocationUpdatesService) : Consumer<Boolean> {

    override fun accept(status: Boolean?) {
        service.setNetworkIsConnected(status)
        service.createLocationRequest()
        service.requestLocationUpdates()
        if (status!! && service.databaseService != null) {
            service.databaseService!!.syncLocations()
        }
    }

}
