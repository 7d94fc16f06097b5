package io.syvorix.safe360_2.services.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.services.component.batteryAndLocation.RunMode;
import io.syvorix.safe360_2.services.component.location.LocationTrackingWorker;

/**
 * The tracking job: the periodic LocationTrackingWorker restarts location tracking (the location
 * service, which starts the sockets service) when it is down and a user is signed in, and asks to
 * be run again.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingWorkerTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** A run as WorkManager makes it (androidx.work.testing is not on the class path). */
    private ListenableWorker.Result run() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList("LocationTrackingWorker"),
                new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null);
        return new LocationTrackingWorker(app, params).doWork();
    }

    /** The app's own services started so far (the libraries the app starts start Play services' ones too). */
    private List<Intent> appServicesStarted() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) started.add(i);
        }
        return started;
    }

    @Test
    public void signedInWithTheServiceDownItStartsTheLocationService() throws Exception {
        StandIn.signUp("tracking-" + System.nanoTime() + "@example.com");

        assertTrue(run() instanceof ListenableWorker.Result.Retry);

        // From Android O only the location service is started (in the foreground); its onCreate
        // starts the sockets service (BatteryAndLocationUpdatesServiceTest).
        List<Intent> started = appServicesStarted();
        assertEquals(1, started.size());
        assertEquals(BatteryAndLocationUpdatesService.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(RunMode.FOREGROUND.ordinal(), started.get(0).getIntExtra(RunMode.class.getName(), -1));
    }

    @Test
    public void withoutAJwtItStartsNothing() {
        assertTrue(run() instanceof ListenableWorker.Result.Retry);

        assertTrue(appServicesStarted().isEmpty());
    }
}
