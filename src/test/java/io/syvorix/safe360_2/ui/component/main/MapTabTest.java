package io.syvorix.safe360_2.ui.component.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;
import io.syvorix.safe360_2.MapHost;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The map tab of the main screen, with the map the host hands over: the family's member markers
 * and its place marker stay through repeated loads, and a member's socket location moves its marker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapHost.MapViewReady.class, instrumentedPackages = "com.google.android.gms.maps")
public class MapTabTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Socket peer;

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.close();
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void placeAndMemberMarkersStayAndASocketLocationMovesAMember() throws Exception {
        long n = System.nanoTime();
        String[] jwts = StandIn.family("map-" + n + "@mail.example", "peer-" + n + "@mail.example");
        String jwt = jwts[0];
        String peerJwt = jwts[1];
        StandIn.rest("POST", "places", jwt, "{\"name\":\"School\",\"placeIconId\":1,\"location\":{\"latitude\":52.5,\"longitude\":13.4}}");

        // The other member, on a device of its own: a plain socket.io client.
        peer = StandIn.device(peerJwt);
        peer.emit("gr:send:coor", new JSONObject().put("latitude", 52.51).put("longitude", 13.41));

        // The app's device shares its location, so the main screen binds the services that carry the socket.
        Application app = RuntimeEnvironment.getApplication();
        new UserPreferences(app).setGlobalLocationSharing(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("robolectric.bindRealServices", "true");
        MapHost host = MapHost.MapViewReady.next = new MapHost();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LatLng school = new LatLng(52.5, 13.4);
        for (int load = 1; load <= 2; load++) {
            Object before = activity.scheduleSurveyWork().membersWithPlaces.getValue();
            activity.getLoadingController().reloadPlaces();
            StandIn.until("members with places, load " + load, () -> activity.scheduleSurveyWork().membersWithPlaces.getValue() != before);
            StandIn.until("the place marker after load " + load, () -> markersAt(host, school) == 1);
        }
        // The user zooms out: the clusters are drawn again, with the place still in them.
        host.userZoom(12f);
        frames(50);
        assertEquals("place markers after a zoom", 1, markersAt(host, school));
        StandIn.until("the member's marker", () -> markersAt(host, new LatLng(52.51f, 13.41f)) == 1);

        peer.emit("gr:send:coor", new JSONObject().put("latitude", 48.85).put("longitude", 2.35));
        StandIn.until("the member's marker moved", () -> frames(1) && markersAt(host, new LatLng(48.85f, 2.35f)) == 1);
        assertEquals(1, markersAt(host, school));
    }

    /** The frames the map's animations run in: the main looper's clock goes on, as on a device. */
    private static boolean frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    private static long markersAt(MapHost host, LatLng position) {
        return host.markers.stream().filter(m -> position.equals(m.get("Position"))).count();
    }
}
