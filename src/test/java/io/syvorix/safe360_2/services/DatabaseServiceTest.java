package io.syvorix.safe360_2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.room.Room;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.db.AppDatabase;
import io.syvorix.safe360_2.events.UnauthorizedEvent;
import io.syvorix.safe360_2.services.component.database.DatabaseService;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The offline-locations job: DatabaseService, started and bound as the location service does, keeps
 * the locations taken offline with their battery level and syncs them to profile/sync.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseServiceTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Context context;
    private ServiceController<DatabaseService> controller;
    private AppDatabase rows;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.destroy();
        if (rows != null) rows.close();
    }

    /** Started and bound as BatteryAndLocationUpdatesService does; the service as its DatabaseConnection gets it. */
    private DatabaseService bind() {
        Intent intent = new Intent(context, DatabaseService.class);
        controller = Robolectric.buildService(DatabaseService.class, intent).create().startCommand(0, 1);
        DatabaseService service = ((DatabaseService.LocalBinder) controller.get().onBind(intent)).getService();
        // The service's own database file, read beside it.
        rows = Room.databaseBuilder(context, AppDatabase.class, "safe_control_database").allowMainThreadQueries().build();
        return service;
    }

    private void saveOffline(DatabaseService service, double lat, double lng, int level, boolean charging) throws Exception {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        service.saveLocation(location, level, charging);
    }

    @Test
    public void locationsSavedOfflineAreSyncedToTheServerAndDeleted() throws Exception {
        String jwt = StandIn.signUp("sync-" + System.nanoTime() + "@example.com");
        new UserPreferences(context).saveJwt(jwt);
        DatabaseService service = bind();

        saveOffline(service, 52.52, 13.405, 57, true);
        StandIn.until("the offline row", () -> rows.locationDao().getAll().size() == 1 && rows.batteryDao().getAll().size() == 1);
        assertEquals(57, rows.batteryDao().getLatest().getBatteryLevel());
        assertEquals(rows.locationDao().getLatest().getId(), rows.batteryDao().getLatest().getLocationItemId());

        service.syncLocations();
        StandIn.until("the synced rows deleted", () -> rows.locationDao().getAll().isEmpty());

        assertTrue(rows.batteryDao().getAll().isEmpty());
        JsonObject profile = JsonParser.parseString(StandIn.rest("GET", "profile", jwt, null)).getAsJsonObject();
        assertEquals(57, profile.get("batteryLvl").getAsInt());
        assertTrue(profile.get("isCharging").getAsBoolean());
        assertEquals(52, profile.getAsJsonObject("lastLocation").get("latitude").getAsInt());
        assertEquals(13, profile.getAsJsonObject("lastLocation").get("longitude").getAsInt());
    }

    /** The 401 rule the sync rests on: JwtInterceptor posts UnauthorizedEvent on the app's session bus, and the refused rows stay. */
    @Test
    public void aSyncWithAnUnknownJwtPostsUnauthorizedAndKeepsTheRows() throws Exception {
        StandIn.await();
        new UserPreferences(context).saveJwt("eyJhbGciOiJIUzI1NiJ9.eyJpZCI6OTk5OTl9.c2ln");
        List<Object> events = new CopyOnWriteArrayList<>();
        Disposable subscription = ((SafeControlApplication) context).getSession().toObservable().subscribe(events::add);
        DatabaseService service = bind();
        saveOffline(service, 48.85, 2.35, 30, false);
        StandIn.until("the offline row", () -> rows.locationDao().getAll().size() == 1);

        service.syncLocations();
        StandIn.until("the 401", () -> !events.isEmpty());
        subscription.dispose();

        assertTrue(events.get(0) instanceof UnauthorizedEvent);
        assertEquals(1, rows.locationDao().getAll().size());
        assertEquals(1, rows.batteryDao().getAll().size());
    }
}
