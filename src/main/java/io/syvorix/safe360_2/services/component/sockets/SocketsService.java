/*
 * Keeps a socket connection for local clients that bind to it and call its send and subscribe
 * methods, all of which forward to the injected SocketUseCase. onCreate injects dependencies,
 * starts a background HandlerThread and subscribes the authentication listener; onDestroy clears
 * that handler's queue and disconnects an open socket. The location send methods share one path
 * through sendCommand, and the callback overloads register listeners for battery, location and
 * online status.
 */
package io.syvorix.safe360_2.services.component.sockets;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.base.BaseIntentService;
import io.syvorix.safe360_2.data.user.share.location.LocationRequest2;
import io.syvorix.safe360_2.socket.SocketContract;
import io.syvorix.safe360_2.socket.SocketUseCase;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.analytics.Logger;

public class SocketsService extends BaseIntentService
    implements SocketsServiceApi {

  private Handler handler;
  private final IBinder binder = new LocalBinder();

  EventBus sessionStore;
  SocketUseCase socketClient;
  /**
   * Built with this service, so its logout handling can reach socketClient and the application
   * context.
   */
  private SocketContract.AuthCallback socketListener = new SocketsEventListener(this);

  public SocketsService() {
    super("SocketsService");
  }


  /**
   * Bound clients cast the returned IBinder to this class and call getService to reach the
   * instance directly, which works only inside the same process.
   */
  public class LocalBinder extends Binder {
    public SocketsService getService() {
      return SocketsService.this;
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ((SafeControlApplication) getApplicationContext()).getApiClient().inject(this);
    // Overwrites the injected session store with the application's own session object.
    sessionStore = ((SafeControlApplication) getApplicationContext()).getSession();

    HandlerThread thread = new HandlerThread(tag);
    thread.start();
    handler = new Handler(thread.getLooper());
    Logger.logWarning(tag, "onCreate ");
    // Runs after injection, so socketClient is set when the auth listener subscribes.
    connect();
  }


  @Override
  public void onDestroy() {
    if (handler!=null) {
      handler.removeCallbacksAndMessages(null);
    }
    if (socketClient.isConnected()) {
      socketClient.disconnect();
    }

    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent) {

  }


  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to recreate the service after it is killed; the intent is not
    // passed to the superclass.
    return START_STICKY;
  }

  public void connect() {
    socketClient.subscribeAuth(socketListener);
  }

  public void sendCommand(LocationRequest2 request) {
    Logger.logWarning(tag, "sendLocationInfo "+ request.toString());
    this.socketClient.sendLocation(request);
  }

  public void sendLocation(LocationRequest2 request) {
    sendCommand(request);
  }

  public void sendEvent(LocationRequest2 request) {
    sendCommand(request);
  }

  public void sendCommand(SocketContract.BatteryCallback batteryCallback) {
    subscribeBattery(batteryCallback);
  }

  public void sendBatteryInfo(Integer batteryLvl, Boolean isCharging) {
    Logger.logWarning(tag, "sendBatteryInfo "+ batteryLvl);
    this.socketClient.sendBattery(batteryLvl, isCharging);
  }

  public void sendEvent(SocketContract.LocationCallback2 locationCallback) {
    this.socketClient.subscribeLocation(locationCallback);
  }

  public void subscribeBattery(SocketContract.BatteryCallback lowBattery) {
    this.socketClient.subscribeBattery(lowBattery);
  }


  public void sendRequest(SocketContract.StatusOnlineCallback statusOnlineCallback) {
    this.socketClient.subscribeStatusOnline(statusOnlineCallback);
  }
}
