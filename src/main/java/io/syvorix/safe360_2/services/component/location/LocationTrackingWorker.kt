/*
 * A WorkManager worker that restarts the battery and location service when ServiceChecker reports
 * it stopped and a session token is stored. It always returns retry, so WorkManager runs it again
 * under its backoff policy. A companion helper reports whether any work with a given tag is
 * running or enqueued.
 */
package io.syvorix.safe360_2.services.component.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService
import io.syvorix.safe360_2.services.component.batteryAndLocation.RunMode
import io.syvorix.safe360_2.services.component.sockets.SocketsService
import io.syvorix.safe360_2.util.ServiceChecker
import io.syvorix.safe360_2.util2.UserPreferences
import io.syvorix.safe360_2.util2.ValueChecks
import java.util.concurrent.ExecutionException

class LocationTrackingWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @SuppressLint("RestrictedApi")
    companion object {
        /**
         * Blocks the calling thread on future.get() until WorkManager answers. If the query fails
         * or is interrupted, it prints the stack trace and returns false.
         */
        fun hasActiveWork(tag: String): Boolean {
            val future = WorkManager.getInstance().getWorkInfosByTag(tag)
            var active = false
            try {
                val status: List<WorkInfo> = future.get()
                for (workStatus in status) {
                    // A single RUNNING or ENQUEUED entry is enough. For example, SUCCEEDED
                    // followed by ENQUEUED gives true, and an empty list gives false.
                    active = active || (workStatus.state == WorkInfo.State.RUNNING)
                            || (workStatus.state == WorkInfo.State.ENQUEUED)
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return active
        }
    }

    /**
     * Built once per worker instance from the application context.
     */
    var prefs: UserPreferences = UserPreferences(applicationContext)

    override fun doWork(): ListenableWorker.Result {
        if (!ServiceChecker.isServiceRunning(applicationContext)) {
            val batteryAndLocationServiceIntent = Intent(applicationContext, BatteryAndLocationUpdatesService::class.java)
            val socketsServiceIntent = Intent(applicationContext, SocketsService::class.java)
            batteryAndLocationServiceIntent.putExtra(RunMode::class.qualifiedName, RunMode.FOREGROUND.ordinal)
            // With no stored token, nothing is started, but retry is still returned below.
            if (!ValueChecks.isNullOrEmpty(prefs.jwtToken)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Only the location service goes to the foreground; it starts and binds the
                    // sockets service itself.
                    ContextCompat.startForegroundService(applicationContext, batteryAndLocationServiceIntent)
                } else {
                    // Below O, both services are started directly, the sockets service first.
                    applicationContext.startService(socketsServiceIntent)
                    applicationContext.startService(batteryAndLocationServiceIntent)
                }
            }
        }
        // Returning retry instead of success keeps the work scheduled, so the running check
        // repeats after each backoff interval.
        return ListenableWorker.Result.retry()
    }

}
