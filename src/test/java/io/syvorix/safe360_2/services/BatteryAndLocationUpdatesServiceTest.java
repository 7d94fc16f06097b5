package io.syvorix.safe360_2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.google.gson.JsonParser;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.socket.client.Socket;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.db.AppDatabase;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.services.component.batteryAndLocation.ServiceStatusConsumer;
import io.syvorix.safe360_2.services.component.database.DatabaseService;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The battery-and-location job: BatteryAndLocationUpdatesService, started and bound as BaseActivity
 * does for a signed-in user whose JWT shares location, sends a new fix over the socket while online
 * (another member of the group gets gr:get:coor) and stores it through DatabaseService while offline.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryAndLocationUpdatesServiceTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;
    private final List<ServiceController<?>> controllers = new ArrayList<>();
    private Socket peer;
    private AppDatabase rows;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).destroy();
        if (peer != null) peer.close();
        if (rows != null) rows.close();
    }

    /**
     * Robolectric creates no service on bindService: the host's part is to create it and hand its
     * binder to the connection that binds it.
     */
    private <T extends android.app.Service> T serve(Class<T> type) {
        Intent intent = new Intent(app, type);
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        controllers.add(controller);
        IBinder binder = controller.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        return controller.get();
    }

    /**
     * Started (as a foreground service, then again) and bound as BaseActivity.startServices does,
     * with the sockets and database services it binds served.
     */
    private BatteryAndLocationUpdatesService startLocationService() {
        serve(SocketsService.class);
        serve(DatabaseService.class);
        Intent intent = new Intent(app, BatteryAndLocationUpdatesService.class);
        ServiceController<BatteryAndLocationUpdatesService> controller =
                Robolectric.buildService(BatteryAndLocationUpdatesService.class, intent).create().startCommand(0, 1).startCommand(0, 2);
        controllers.add(controller);
        controller.get().onBind(intent);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void aNewLocationIsSentToTheGroupOnlineAndStoredOffline() throws Exception {
        long n = System.nanoTime();
        String jwt = StandIn.signUp("tracked-" + n + "@example.com");
        String peerJwt = StandIn.signUp("watcher-" + n + "@example.com");
        String code = JsonParser.parseString(StandIn.rest("GET", "members/code", jwt, null)).getAsJsonObject().get("code").getAsString();
        StandIn.rest("PUT", "members/code/use?add=true", peerJwt, "{\"code\":\"" + code + "\"}");
        new UserPreferences(app).saveJwt(jwt);
        UserDataJWT me = JwtUtils.parseSessionPayload(jwt, app);

        // The other member: a plain socket.io client.
        AtomicReference<JSONObject> peerGot = new AtomicReference<>();
        peer = StandIn.device(peerJwt);
        peer.on("gr:get:coor", a -> peerGot.set((JSONObject) a[0]));

        // The location service, with the sockets and database services it starts and binds.
        AtomicReference<Object> auth = new AtomicReference<>();
        ((SafeControlApplication) app).getSocket().on("auth:ok", a -> auth.set(a[0]));
        BatteryAndLocationUpdatesService service = startLocationService();
        StandIn.until("auth:ok", () -> auth.get() != null);
        // The sandbox has no internet: instead of the connectivity check's answers, the test
        // delivers the statuses to the service's own consumer of them.
        Field network = BatteryAndLocationUpdatesService.class.getDeclaredField("networkDisposable");
        network.setAccessible(true);
        ((Disposable) network.get(service)).dispose();
        ServiceStatusConsumer status = new ServiceStatusConsumer(service);

        // Online: the fix reaches the other member as gr:get:coor.
        status.accept(true);
        service.onNewLocation(fix(52.52, 13.405));
        StandIn.until("gr:get:coor at the peer", () -> peerGot.get() != null);
        JSONObject location = peerGot.get().getJSONObject("location");
        assertEquals(me.getId(), location.getInt("user_id"));
        assertEquals(52.52, location.getDouble("latitude"), 1e-6);
        assertEquals(13.405, location.getDouble("longitude"), 1e-6);

        // Offline: the fix is kept in the service's database.
        status.accept(false);
        service.onNewLocation(fix(48.85, 2.35));
        rows = Room.databaseBuilder(app, AppDatabase.class, "safe_control_database").allowMainThreadQueries().build();
        StandIn.until("the offline row", () -> rows.locationDao().getAll().size() == 1);
        assertEquals(48.85, rows.locationDao().getLatest().getLatitude(), 1e-6);
    }

    /** The rule the sending rests on: once the user's token no longer shares location, a new fix is not passed on and the service stops. */
    @Test
    public void aFixOfAUserWhoStoppedSharingIsNotPassedOnAndTheServiceStops() throws Exception {
        String jwt = StandIn.signUp("hidden-" + System.nanoTime() + "@example.com");
        String hidden = JsonParser.parseString(StandIn.rest("PUT", "members/status", jwt, "{\"shareLocation\":false}")).getAsJsonObject().get("jwt").getAsString();
        new UserPreferences(app).saveJwt(hidden);
        BatteryAndLocationUpdatesService service = startLocationService();
        List<Intent> passedOn = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { passedOn.add(intent); }
        }, new IntentFilter("io.syvorix.safe.broadcast"));

        service.onNewLocation(fix(52.52, 13.405));
        ShadowLooper.idleMainLooper();

        assertTrue(passedOn.isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
