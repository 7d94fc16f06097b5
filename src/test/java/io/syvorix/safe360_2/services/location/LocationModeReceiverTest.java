package io.syvorix.safe360_2.services.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/** The location-mode receiver the screens register: location turned on starts the location service once, only while sharing. */
@RunWith(RobolectricTestRunner.class)
public class LocationModeReceiverTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** Turns location off and on again, as the user does in the system settings; returns how often the location service was started. */
    private int locationServiceStartsOnTurningLocationOn() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedService() != null) { }
        shadowOf(location).setLocationEnabled(true);
        ShadowLooper.idleMainLooper();
        int starts = 0;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && BatteryAndLocationUpdatesService.class.getName().equals(i.getComponent().getClassName())) starts++;
        }
        return starts;
    }

    @Test
    public void turningLocationOnStartsTheLocationServiceOnceOnlyWhileSharing() throws Exception {
        StandIn.signUp("mode-" + System.nanoTime() + "@mail.example");
        UserPreferences prefs = new UserPreferences(app);
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(0, locationServiceStartsOnTurningLocationOn());
        prefs.setGlobalLocationSharing(true);
        assertEquals(1, locationServiceStartsOnTurningLocationOn());
    }
}
