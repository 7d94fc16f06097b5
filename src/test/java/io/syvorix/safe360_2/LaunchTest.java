package io.syvorix.safe360_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.ui.component.authorization.deeplink.DeeplinkAuthActivity;
import io.syvorix.safe360_2.ui.component.authorization.splash.SplashActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launch job: the launcher intent, through the app's own graph, routes to the right screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    private Intent launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The app's graph injected the screen before it routed.
        assertNotNull(splash.prefs);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private Intent launcherIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void withoutTokenTheLauncherOpensOnboarding() {
        assertEquals(SplashActivity.class.getName(), launcherIntent().getComponent().getClassName());
        assertEquals(OnBoardingActivity.class.getName(), launch(launcherIntent()).getComponent().getClassName());
    }

    @Test
    public void withStoredTokenTheLauncherOpensTheMainScreen() {
        new UserPreferences(context).saveJwt("eyJhbGciOiJIUzI1NiJ9.eyJpZCI6N30.c2ln");
        assertEquals(MainActivity.class.getName(), launch(launcherIntent()).getComponent().getClassName());
    }

    @Test
    public void aDeepLinkOpensTheDeepLinkScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/code/ABC123"));
        assertEquals(DeeplinkAuthActivity.class.getName(), launch(link).getComponent().getClassName());
        assertEquals("https://invite.example/code/ABC123", new UserPreferences(context).getDeeplink());
    }
}
