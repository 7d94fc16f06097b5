/*
 * Turns each connectivity change into a fresh internet reachability check, so the emitted Boolean
 * comes from that check rather than from the Connectivity value passed in.
 */
package io.syvorix.safe360_2.services.component.batteryAndLocation

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.functions.Function
import io.reactivex.Single

internal object ConnectionStatusMapper : Function<Connectivity, Single<Boolean>> {

    override fun apply(it: Connectivity): Single<Boolean> {
        return ReactiveNetwork.checkInternetConnectivity()
    }

}
