package io.syvorix.safe360_2.services;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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

import java.util.concurrent.atomic.AtomicReference;

import io.socket.client.Socket;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.data.user.share.location.LocationRequest2;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.socket.SocketContract;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The sockets job: SocketsService logs in on the socket server with the stored JWT's auth_key, and a
 * location one member sends reaches another member of the same group as gr:get:coor.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketsServiceTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Context context;
    private ServiceController<SocketsService> controller;
    private Socket peer;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.destroy();
        if (peer != null) peer.close();
    }

    @Test
    public void theServiceLogsInAndLocationsReachTheOtherGroupMember() throws Exception {
        long n = System.nanoTime();
        String jwt = StandIn.signUp("member-a-" + n + "@example.com");
        String peerJwt = StandIn.signUp("member-b-" + n + "@example.com");
        String code = JsonParser.parseString(StandIn.rest("GET", "members/code", jwt, null)).getAsJsonObject().get("code").getAsString();
        StandIn.rest("PUT", "members/code/use?add=true", peerJwt, "{\"code\":\"" + code + "\"}");
        new UserPreferences(context).saveJwt(jwt);
        UserDataJWT me = JwtUtils.parseSessionPayload(jwt, context);
        UserDataJWT other = JwtUtils.parseSessionPayload(peerJwt, context);

        // The other member: a plain socket.io client.
        AtomicReference<JSONObject> peerGot = new AtomicReference<>();
        peer = StandIn.device(peerJwt);
        peer.on("gr:get:coor", a -> peerGot.set((JSONObject) a[0]));

        // The app's side, on the app's socket.
        AtomicReference<JSONObject> auth = new AtomicReference<>();
        ((SafeControlApplication) context).getSocket().on("auth:ok", a -> auth.set((JSONObject) a[0]));
        controller = Robolectric.buildService(SocketsService.class).create();
        SocketsService service = controller.get();
        StandIn.until("auth:ok", () -> auth.get() != null);
        assertEquals(me.getId(), auth.get().getJSONObject("user").getInt("id"));

        service.sendLocation(new LocationRequest2(13.405, 52.52));
        StandIn.until("gr:get:coor at the peer", () -> peerGot.get() != null);
        JSONObject location = peerGot.get().getJSONObject("location");
        assertEquals(me.getId(), location.getInt("user_id"));
        assertEquals(52.52, location.getDouble("latitude"), 1e-6);
        assertEquals(13.405, location.getDouble("longitude"), 1e-6);

        // And the other way: the peer's location reaches the service's subscriber.
        AtomicReference<SocketLocation> got = new AtomicReference<>();
        service.sendEvent(new SocketContract.LocationCallback2() {
            public void onLocation(SocketLocation l) { got.set(l); }
            public void onLocationError(String error) { }
        });
        peer.emit("gr:send:coor", new JSONObject().put("latitude", 48.85).put("longitude", 2.35));
        StandIn.until("gr:get:coor at the app", () -> got.get() != null);
        assertEquals(other.getId(), (int) got.get().getUserId());
        assertEquals(48.85f, got.get().getLatitude(), 1e-4f);
    }
}
