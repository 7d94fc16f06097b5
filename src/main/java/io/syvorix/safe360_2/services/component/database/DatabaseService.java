package io.syvorix.safe360_2.services.component.database;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.room.Room;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.db.AppDatabase;
import io.syvorix.safe360_2.db.model.BatteryItem;
import io.syvorix.safe360_2.db.model.LocationItem;
import io.syvorix.safe360_2.db.model.LocationPoint;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.profile2.ProfileManager;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.SyncDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;
import io.syvorix.safe360_2.analytics.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Started and bound by BatteryAndLocationUpdatesService. Keeps the locations taken while offline,
 * each with its battery reading, in the Room database and sends them to profile/sync once the
 * network is back. Database work runs on the service's own thread, since Room refuses the main
 * thread.
 */
public class DatabaseService extends Service {

  private static final String DATABASE_NAME = "safe_control_database";
  /**
   * Locations sent in one sync request.
   */
  private static final int SYNC_LIMIT = 100;

  final String tag = DatabaseService.class.getSimpleName();
  private final IBinder binder = new LocalBinder();
  private final AtomicBoolean isSyncing = new AtomicBoolean();
  private HandlerThread handlerThread;
  private Handler handler;
  private AppDatabase database;

  ProfileManager syncManager;
  EventBus bus;

  public class LocalBinder extends Binder {
    public DatabaseService getService() {
      return DatabaseService.this;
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
    database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
    handlerThread = new HandlerThread(tag);
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  @Override
  public void onDestroy() {
    syncManager.dispose();
    // Writes already queued still run; the database is closed after them.
    handler.post(database::close);
    handlerThread.quitSafely();
    super.onDestroy();
  }

  /**
   * Stores the location with the battery state of the moment. A null location stores nothing.
   */
  public void saveLocation(Location location, int level, boolean charging) {
    if (location == null) {
      return;
    }
    LocationPoint point = new LocationPoint();
    point.setLatitude(location.getLatitude());
    point.setLongitude(location.getLongitude());
    point.setTimestamp(location.getTime());
    BatteryItem battery = new BatteryItem();
    battery.setBatteryLevel(level);
    battery.setCharging(charging);
    battery.setTimestamp(location.getTime());
    handler.post(() -> {
      database.locationDao().insert(point);
      // The new row has the highest id; the battery row points at it.
      battery.setLocationItemId(database.locationDao().getLatest().getId());
      database.batteryDao().insert(battery);
      Logger.logDebug(tag, "saved offline " + point);
    });
  }

  /**
   * Sends the stored locations, with their battery readings, to the server. The rows the server
   * accepted are deleted (their battery rows go with them), and the next batch follows. Only one
   * request is out at a time, so no row is sent twice.
   */
  public void syncLocations() {
    handler.post(() -> {
      if (!isSyncing.compareAndSet(false, true)) {
        return;
      }
      List<LocationPoint> points = database.locationDao().getLimited(SYNC_LIMIT);
      if (points.isEmpty()) {
        isSyncing.set(false);
        return;
      }
      List<BatteryItem> batteries = database.batteryDao().getAll();
      List<LocationItem> items = new ArrayList<>();
      List<Integer> ids = new ArrayList<>();
      for (LocationPoint point : points) {
        List<BatteryItem> pointBatteries = new ArrayList<>();
        for (BatteryItem battery : batteries) {
          if (battery.getLocationItemId() == point.getId()) {
            pointBatteries.add(battery);
          }
        }
        LocationItem item = new LocationItem();
        item.setLatitude(point.getLatitude());
        item.setLongitude(point.getLongitude());
        item.setTimestamp(point.getTimestamp());
        item.setBattery(pointBatteries);
        items.add(item);
        ids.add(point.getId());
      }
      SyncDTO sync = new SyncDTO();
      sync.setItems(items);
      syncManager.updateProfile(sync, new SyncCallback(), ids);
    });
  }

  private class SyncCallback implements ProfileCallbacks.ProfileListCallback {
    @Override
    public void onSuccess(BaseResponse response, List<Integer> ids) {
      handler.post(() -> {
        isSyncing.set(false);
        if (response.isSuccess()) {
          for (Integer id : ids) {
            database.locationDao().deleteById(id);
          }
          Logger.logDebug(tag, "synced " + ids.size() + " locations");
          // A full batch may have left more rows behind.
          if (ids.size() == SYNC_LIMIT) {
            syncLocations();
          }
        }
      });
    }

    @Override
    public void onFailure() {
      isSyncing.set(false);
      Logger.logInfo(tag, "locations not synced");
    }
  }
}
