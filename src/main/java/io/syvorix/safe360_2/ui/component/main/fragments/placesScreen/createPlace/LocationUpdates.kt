/*
 * Lifecycle observer that connects a MainLocationReceiver to local broadcasts with the action
 * "io.syvorix.safe.broadcast". It registers the receiver on every resume and unregisters it on
 * destroy, so the receiver keeps listening through pause and stop.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class LocationUpdates(var context: Context, var mainLocationReceiver: CreatePlaceViewModel.MainLocationReceiver) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun connectListener() {
        LocalBroadcastManager.getInstance(context).registerReceiver(mainLocationReceiver,
            IntentFilter("io.syvorix.safe.broadcast")
        )
    }

    /**
     * Intentionally empty, so that location updates still arrive while the owner is paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun disconnectListener() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanUp() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mainLocationReceiver)
    }
}
