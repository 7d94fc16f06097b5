/*
 * A broadcast receiver that starts the battery and location service in FOREGROUND run mode for any
 * broadcast it gets. It does so only when ServiceChecker reports the service stopped and global
 * location sharing is on. It logs the action and extras, then uses startForegroundService on
 * Android O and later and startService on older versions.
 */
package io.syvorix.safe360_2.services.component.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService
import io.syvorix.safe360_2.services.component.batteryAndLocation.RunMode
import io.syvorix.safe360_2.util.ServiceChecker
import io.syvorix.safe360_2.util2.UserPreferences
import io.syvorix.safe360_2.analytics.Logger

/**
 * Starts the location service when it isn't running and location sharing is enabled.
 */
class EventsController : BroadcastReceiver() {
    private val tag = javaClass.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        val prefs = UserPreferences(context)
        Logger.logDebug("EventsController", "action: ${intent?.action} intent extras: ${intent?.extras?.toString()} context: $context")
        // With a null context, nothing is started, and only the log line above runs.
        if (context != null) {
            Logger.logDebug(tag, "Location service is running: ${ServiceChecker.isServiceRunning(context)}")
            if (!ServiceChecker.isServiceRunning(context) && prefs.isGlobalLocationSharing) {
                // This new explicit intent shadows the received intent parameter.
                val intent = Intent(context, BatteryAndLocationUpdatesService::class.java)
                // The key is RunMode's fully qualified name and the value is the ordinal, 0 for
                // FOREGROUND. The service has to read it back as an int under the same key.
                intent.putExtra(RunMode::class.qualifiedName, RunMode.FOREGROUND.ordinal)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent)
                } else {
                    context.startService(intent)
                }
            }
        }
    }
}
