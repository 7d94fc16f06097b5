package io.syvorix.safe360_2.services.component.batteryAndLocation

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.crashlytics.android.Crashlytics
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.data.user.UserDataJWT
import io.syvorix.safe360_2.data.user.share.location.LocationRequest2
import io.syvorix.safe360_2.base.BaseIntentService
import io.syvorix.safe360_2.services.component.database.DatabaseService
import io.syvorix.safe360_2.services.component.sockets.SocketsService
import io.syvorix.safe360_2.ui.component.main.MainActivity
import io.syvorix.safe360_2.util2.JwtUtils
import io.syvorix.safe360_2.util2.UserPreferences
import io.syvorix.safe360_2.util2.ValueChecks
import io.syvorix.safe360_2.analytics.Logger

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

open class BatteryAndLocationUpdatesService() : BaseIntentService("BatteryAndLocationUpdatesService"), BatteryAndLocationListener {

    private var locationRequest: com.google.android.gms.location.LocationRequest? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    private var serviceHandler: Handler? = null
    internal var socketsService: SocketsService? = null
    internal var batteryUpdatesListener: OnBatteryUpdatesListener? = null
    internal var currentBatteryLevel: Int = 0
    internal var isCharging = false
    private var isBounded = false
    private var networkDisposable: Disposable? = null
    internal var databaseService: DatabaseService? = null
    private lateinit var handlerThread: HandlerThread
    private val binder = LocalBinder()
    internal val isSocketsServiceConnected = AtomicBoolean()
    private var networkIsConnected: Boolean? = false
    internal val isDatabaseServiceBound = AtomicBoolean()
    private val databaseServiceConnection = DatabaseConnection(this)
    internal val batteryHandler = Handler()
    private val batteryRunnable = PeriodicUpdateTask(this)
    private var batteryBroadcastReceiver: BroadcastReceiver? = BatteryLevelReceiver(this)
    private val socketsServiceConnection = SocketsConnection(this)
    private val TAG: String = tag

    /**
     * True while the periodic battery updates run, between startSendingBatterySocket and
     * stopSendingBatterySocket.
     */
    internal var isBatteryUpdatesEnabled = false

    internal fun setNetworkIsConnected(connected: Boolean?) {
        networkIsConnected = connected
    }

    override fun onHandleIntent(intent: Intent?) {

    }

    @Inject
    lateinit var prefs: UserPreferences

    interface OnBatteryUpdatesListener {
        fun onBatteryUpdate(level: Int, charging: Boolean)
    }

    override fun onBind(intent: Intent): IBinder? {
        isBounded = true
        Logger.logWarning(TAG, "in onBind()")
        // Every startForeground call uses the same id, so the one notification is replaced rather
        // than duplicated.
        startForeground(12345678, createNotification(applicationContext))
        requestLocationUpdates()
        return binder
    }

    override fun onCreate() {
        (applicationContext as SafeControlApplication).apiClient.inject(this)
        super.onCreate()
        startForeground(12345678, createNotification(applicationContext))
        // Without a stored token the service stops before any receiver, thread or binding is set
        // up.
        if (ValueChecks.isNullOrEmpty(prefs.jwtToken)) {
            this.stopSelf()
            return
        }
        initializeReactiveNetwork()
        val databaseServiceIntent = Intent(this, DatabaseService::class.java)
        startService(databaseServiceIntent)
        // Binding completes asynchronously; until then databaseService is null and calls through
        // it are skipped.
        bindService(databaseServiceIntent, databaseServiceConnection, Context.BIND_AUTO_CREATE)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationCallback = LocationUpdateCallback(this)
        startSendingBatterySocket()
        // Built from the value networkIsConnected holds now; observer results are posted to the
        // main thread, so none can arrive before onCreate returns.
        createLocationRequest()
        handlerThread = HandlerThread(TAG)
        handlerThread.start()
        serviceHandler = Handler(handlerThread.looper)

        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
        // at once.
        registerReceiver(batteryBroadcastReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val socketsIntent = Intent(this, SocketsService::class.java)
        // Starting before binding keeps the service running after the binding is dropped, until it
        // is stopped.
        startService(socketsIntent)
        bindService(socketsIntent, socketsServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        // Battery callbacks are removed first so no periodic task runs during teardown.
        batteryHandler.removeCallbacksAndMessages(null)
        // Any exception is logged and super.onDestroy still runs.
        try {
            handlerThread.interrupt()
            if (networkDisposable != null && !networkDisposable!!.isDisposed) {
                networkDisposable?.dispose()
            }
            if (batteryBroadcastReceiver != null) {
                unregisterReceiver(batteryBroadcastReceiver)
            }
            // Unbinding only when bound, since unbindService throws for a connection that is not
            // bound.
            if (isDatabaseServiceBound.get()) {
                unbindService(databaseServiceConnection)
            }
            if (isSocketsServiceConnected.get()) {
                unbindService(socketsServiceConnection)
            }
            stopSendingBatterySocket()
            serviceHandler?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
        super.onDestroy()
    }

    override fun onRebind(intent: Intent) {
        Logger.logWarning(TAG, "in onRebind()")
        isBounded = true
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(12345678, createNotification(applicationContext))
        // After being killed the service is recreated, with a null intent.
        return Service.START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        Logger.logWarning(TAG, "onUnbind")
        isBounded = false
        startForeground(12345678, createNotification(applicationContext))
        // Returning true makes later clients get onRebind instead of onBind.
        return true
    }

    fun setBatteryUpdatesListener(listener: OnBatteryUpdatesListener) {
        batteryUpdatesListener = listener
    }

    inner class LocalBinder : android.os.Binder() {
        fun getService(): BatteryAndLocationUpdatesService {
            return this@BatteryAndLocationUpdatesService
        }
    }

    internal fun createLocationRequest() {
        locationRequest = com.google.android.gms.location.LocationRequest()
        // Update often while the network is connected, rarely while offline
        if (networkIsConnected!!) {
            // 5000 ms is 5 s online; 600000 ms is 10 min offline.
            locationRequest!!.interval = 5000
        } else {
            locationRequest!!.interval = 600000
        }
        // Deliveries never come faster than every 5 s, and fixes under 10 m from the last are not
        // delivered.
        locationRequest!!.fastestInterval = 5000
        locationRequest!!.smallestDisplacement = 10f
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private fun hasGlobalSharing(): Boolean {
        // Checking also stops the service when global sharing is off.
        if (!prefs.globalLocationSharing) {
            this.stopSelf()
            return false
        }
        return true
    }

    private fun initializeReactiveNetwork() {
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(applicationContext)
            .flatMapSingle(ConnectionStatusMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged(BooleanEqualityPredicate)
            .subscribe(ServiceStatusConsumer(this))
    }

    private fun startSendingBatterySocket() {
        // Clearing first keeps a single chain of batteryRunnable queued; delay 0 runs it on the
        // next pass of the looper.
        batteryHandler.removeCallbacksAndMessages(null)
        isBatteryUpdatesEnabled = true
        batteryHandler.postDelayed(batteryRunnable, 0)
    }

    private fun stopSendingBatterySocket() {
        isBatteryUpdatesEnabled = false
        batteryHandler.removeCallbacksAndMessages(null)
    }

    override fun removeLocationUpdates() {
        try {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
            this.stopSelf()
        } catch (unlikely: SecurityException) {
            Logger.logInfo(TAG, "Lost location permission. Could not remove updates. $unlikely")
            Logger.logException(unlikely)
        }
    }

    override fun requestLocationUpdates() {
        try {
            // Removing first keeps the callback registered once when this runs again on bind.
            fusedLocationClient?.removeLocationUpdates(locationCallback)
            // Callbacks run on the looper of the calling thread.
            fusedLocationClient?.requestLocationUpdates(locationRequest,
                locationCallback, Looper.myLooper())
        } catch (e: SecurityException) {
            Logger.logInfo(TAG, "Lost location permission. Could not request updates. $e")
        }
    }

    override fun onNewLocation(location: Location?) {
        // While offline the location is stored locally
        if (!networkIsConnected!!) {
            // The location is saved before the token check, so an offline fix is stored even when
            // the service then stops.
            databaseService?.saveLocation(location, currentBatteryLevel, isCharging)
        }
        if (ValueChecks.isNullOrEmpty(prefs.jwtToken)) {
            removeLocationUpdates()
            this.stopSelf()
            return
        }
        val jwt: UserDataJWT? = JwtUtils.parseSessionPayload(prefs.jwtToken, applicationContext)
        // A token that fails to parse does not stop updates; only a parsed payload with
        // isShareStatus false stops the service.
        if (jwt != null && !jwt.isShareStatus) {
            removeLocationUpdates()
            this.stopSelf()
        } else {
            try {
                // Sending does not depend on network state; while offline a location is both saved
                // and passed to the sockets service if it is bound.
                if (location != null && socketsService != null) {
                    socketsService!!.sendLocation(LocationRequest2(location.longitude, location.latitude))
                }
            } catch (e: NullPointerException) {
                Crashlytics.logException(e)
            }
            // Sent even when location is null.
            val intent = Intent("io.syvorix.safe.broadcast")
            intent.putExtra("io.syvorix.safe.location", location)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
    }

    companion object {
        private fun createNotification(context: Context): Notification {
            val intent = PendingIntent.getActivity(context, 412, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
            val notifyBuilder = NotificationCompat.Builder(context, "location_channel")
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(context.getString(R.string.lbl_geoposition_push))
                .setContentText(context.getString(R.string.lbl_alert_geolocation_push))
                .setOnlyAlertOnce(true)
                .setContentIntent(intent)
                .setCategory("status")

            val style = NotificationCompat.BigTextStyle()
                .bigText(context.getString(R.string.lbl_alert_geolocation_push))

            notifyBuilder.setStyle(style)
            notifyBuilder.setOngoing(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("location_channel", "name", NotificationManager.IMPORTANCE_HIGH)
                channel.description = "description"
                context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            } else {
                val notificationIntent = Intent(context, MainActivity::class.java)
                notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            return notifyBuilder.build()
        }
    }
}
