package io.syvorix.safe360_2.ui.component.authorization.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.authorization.AuthTypeActivity;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/** The deep-link screen: "Join" keeps the invite link and opens the sign-in chooser, "Not now" drops it for onboarding. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkAuthTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private static final String LINK = "https://invite.example/code/ABC123";
    private UserPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        prefs.setDeeplink(LINK);
    }

    private String press(int button) {
        DeeplinkAuthActivity activity = Robolectric.buildActivity(DeeplinkAuthActivity.class).setup().get();
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void joinOpensTheSignInChooserWithTheLink() {
        assertEquals(AuthTypeActivity.class.getName(), press(R.id.btn_deeplink_join));
        assertEquals(LINK, prefs.getDeeplink());
    }

    @Test
    public void notNowOpensOnboardingWithoutTheLink() {
        assertEquals(OnBoardingActivity.class.getName(), press(R.id.btn_deeplink_skip));
        assertEquals("", prefs.getDeeplink());
    }
}
