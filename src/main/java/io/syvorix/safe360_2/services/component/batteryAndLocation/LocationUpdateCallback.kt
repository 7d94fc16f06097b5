package io.syvorix.safe360_2.services.component.batteryAndLocation

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Location callback that forwards location updates to the service.
 */
class LocationUpdateCallback internal constructor(private val service: BatteryAndLocationUpdatesService) : LocationCallback() {
    /**
     * Fires on locationAvailabilityResult.
     *
     * @param availability Location availability.
     */
    override fun onLocationAvailability(availability: LocationAvailability?) {
        super.onLocationAvailability(availability)
        val isAvailable = availability?.isLocationAvailable
        // The service stops itself as soon as location is reported unavailable.
        if (isAvailable == false) service.stopSelf()
    }

    /**
     * Fires on locationResult
     *
     * @param result Location result.
     */
    override fun onLocationResult(result: LocationResult?) {
        super.onLocationResult(result)
        // Only the most recent fix of a batch is forwarded, and a null result forwards null.
        service.onNewLocation(result?.lastLocation)
    }
}
