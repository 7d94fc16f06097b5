package io.syvorix.safe360_2.ui.component.subscription.yearly;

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

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The yearly offer: once a new user's tutorial has shown its third step, leaving it opens the year
 * offer with its store prices, once; the subscription stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class YearlyOfferTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void afterTheTutorialTheYearOfferShowsItsPricesOnce() throws Exception {
        StandIn.family("yearly-" + System.nanoTime() + "@test.example");
        // As the tutorial's third step leaves a new user (the offer after it is still due).
        UserPreferences prefs = new UserPreferences(app);
        prefs.setLastTutorialScreen(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.selectTab(2);
        Intent offer = shadowOf(main).getNextStartedActivity();
        assertEquals(YearlySubscriptionActivity.class.getName(), offer.getComponent().getClassName());
        main.selectTab(1);
        assertNull("the offer opened again", shadowOf(main).getNextStartedActivity());

        YearlySubscriptionActivity screen = Robolectric.buildActivity(YearlySubscriptionActivity.class, offer).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("$4.99 a month", ((TextView) screen.findViewById(R.id.tvFirstPrice)).getText().toString());
        assertEquals("$29.99 a year", ((TextView) screen.findViewById(R.id.tvSecondPrice)).getText().toString());
        assertEquals("Save 50%", ((TextView) screen.findViewById(R.id.tvSalePercent)).getText().toString());
        assertFalse(prefs.isSubscriptionActive());
    }
}
