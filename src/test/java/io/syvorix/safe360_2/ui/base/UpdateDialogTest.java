package io.syvorix.safe360_2.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.util2.DeviceInfo;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The daily update dialog: a screen's start compares the latest version the REST stand-in names
 * (header android_latest_ver) with the installed one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anOlderInstallShowsTheUpdateDialogAfterTheScreensStart() throws Exception {
        StandIn.signUp("update-" + System.nanoTime() + "@mail.example");
        UserPreferences prefs = new UserPreferences(app);
        String installed = DeviceInfo.getAppVersion(app);
        // The stand-in runs with the build's setting, by default the manifest's versionName: the
        // test installs an older app (0.9) rather than change a setting of the stand-in's process.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.until("an answer naming the latest version", () -> prefs.getAndroidLatestVersion() != null);
        assertEquals(installed, prefs.getAndroidLatestVersion());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(activity.getString(R.string.lbl_update_app),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
