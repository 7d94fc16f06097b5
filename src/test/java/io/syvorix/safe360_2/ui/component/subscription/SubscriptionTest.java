package io.syvorix.safe360_2.ui.component.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The subscription job: the screen, started as the settings and map screens start it, shows the
 * offers of the product strings with their store prices; its subscribe button, with no store
 * running, buys nothing and the subscription stays inactive.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private SubscriptionActivity open() {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, new Intent(app, SubscriptionActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String text(SubscriptionActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theYearOfferShowsThePricesAndSubscribingWithoutAStoreBuysNothing() {
        SubscriptionActivity screen = open();
        assertEquals("$4.99 a month", text(screen, R.id.tvFirstPrice));
        assertEquals("$29.99 a year", text(screen, R.id.tvSecondPrice));
        assertEquals("Save 50%", text(screen, R.id.tvSalePercent));
        assertEquals("Start 3-day free trial", text(screen, R.id.tvThreeDaysTrialLabel));

        screen.findViewById(R.id.btn_subscribe).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull("no purchase flow started", shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertFalse(new UserPreferences(app).isSubscriptionActive());
    }

    @Test
    public void theNextStartShowsTheLifetimeOffer() {
        open();
        SubscriptionActivity screen = open();
        assertEquals("$4.99 a month", text(screen, R.id.tvFirstPrice));
        assertEquals("$59.99 once", text(screen, R.id.tvSecondPrice));
        assertEquals(app.getString(R.string._lifetime), text(screen, R.id.tvSecondLabel));
    }
}
