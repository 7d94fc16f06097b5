package io.syvorix.safe360_2.ui.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The parallel-login logout: when the signed-in user logs in on a second device, the socket server
 * sends auth:parallel to the app's connection, and the main screen logs out to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class ParallelLoginTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;
    private ServiceController<SocketsService> sockets;
    private Socket secondDevice;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        if (sockets != null) sockets.destroy();
        if (secondDevice != null) secondDevice.close();
    }

    @Test
    public void aSecondDeviceOfTheSameUserLogsTheAppOut() throws Exception {
        String jwt = StandIn.signUp("parallel-" + System.nanoTime() + "@mail.example");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sockets service the app starts (BaseActivity.startServices) logs its connection in.
        AtomicReference<Object> loggedIn = new AtomicReference<>();
        ((SafeControlApplication) app).getSocket().on("auth:ok", a -> loggedIn.set(a[0]));
        sockets = Robolectric.buildService(SocketsService.class).create();
        StandIn.until("the app's auth:ok", () -> loggedIn.get() != null);

        // The second device: a socket.io client of its own that logs in as the same user.
        secondDevice = StandIn.device(jwt);

        StandIn.until("the logout", activity::isFinishing);
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String stored = new UserPreferences(app).getJwtToken();
        assertTrue(stored == null || stored.isEmpty());
    }
}
