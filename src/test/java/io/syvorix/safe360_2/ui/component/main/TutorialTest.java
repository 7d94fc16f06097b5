package io.syvorix.safe360_2.ui.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.MapHost;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.authorization.splash.SplashActivity;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.MapFragment;
import io.syvorix.safe360_2.ui.component.subscription.yearly.YearlySubscriptionActivity;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.utils.views.tutorial.TutorialView;

/**
 * The first-run tutorial a new user of a Google or Facebook sign-up sees on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;
    private UserPreferences prefs;
    private Runnable offline;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = new UserPreferences(app);
        offline = StandIn.online();
    }

    @After
    public void tearDown() throws Exception {
        offline.run();
    }

    @Test
    public void aNewUserIsLedThroughTheStepsOverTheBlurredScreenToTheYearlyOffer() throws Exception {
        StandIn.signUp("tutorial-" + System.nanoTime() + "@mail.example");
        // What a social sign-up of a new user without a deep link stores (FacebookTokenCallback, AuthTypeActivity.setButtonsEnabled).
        prefs.setFirstInvite(true);
        prefs.setAuth(false);
        prefs.setLastTutorialScreen(0);
        prefs.setSubscriptionScreenAfterTutorial(true);
        prefs.setSignUpAndDeeplink(false);
        MapHost host = new MapHost();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent main = shadowOf(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        host.handTo((MapFragment) activity.tabAdapter.getItem(0));
        StandIn.until("the internet check", () -> activity.connectivitySubject.hasValue());
        assertTrue(activity.connectivitySubject.getValue());

        // Step 1 waits 500 ms, then asks the map for the snapshot that stands in for it behind the blur.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Bitmap snapshot = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        snapshot.eraseColor(Color.GREEN);
        host.snapshot(snapshot);
        assertEquals(View.VISIBLE, activity.ivFakeMap.getVisibility());
        StandIn.until("step 1 shown", () -> prefs.getLastTutorialScreen() == 1);
        assertTrue(activity.llTutorial.getChildAt(0) instanceof TutorialView);
        // The overlay shows the screen's one capture: the map snapshot under the tutorial's tint (#99000000).
        View root = activity.getWindow().getDecorView();
        Bitmap seen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        activity.llTutorial.getChildAt(0).draw(new Canvas(seen));
        assertEquals(Color.rgb(0, 102, 0), seen.getPixel(root.getWidth() / 2, root.getHeight() / 2));
        assertEquals(View.VISIBLE, activity.llTutorial.getVisibility());
        assertEquals(View.GONE, activity.ivFakeMap.getVisibility());

        // Step 1 points at the people tab, step 2 at its share button.
        activity.bottomNavigation.getViewAtPosition(1).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        StandIn.until("step 2 shown", () -> prefs.getLastTutorialScreen() == 2);
        activity.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareInvitationCodeActivity.class.getName(), share.getComponent().getClassName());
        shadowOf(activity).receiveResult(share, Activity.RESULT_CANCELED, null);

        // Back from sharing, step 3 points at the places tab; the tap on it opens the yearly offer.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        StandIn.until("step 3 shown", () -> prefs.getLastTutorialScreen() == 3);
        activity.bottomNavigation.getViewAtPosition(2).performClick();
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals(YearlySubscriptionActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("Subscription_tutorial", offer.getStringExtra("APPS_FLAYER_EVENT"));
    }
}
