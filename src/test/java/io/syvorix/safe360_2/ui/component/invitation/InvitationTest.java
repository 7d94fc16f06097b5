package io.syvorix.safe360_2.ui.component.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen.PeopleTest.LindenStreet;

/**
 * The invitation job: member A's share-code screen gets A's invite code; member B types it on the
 * use-code screen, confirms, and joins A's group, so A's members list holds B.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** Member A signs in and opens the share-code screen; its code as the screen publishes it. */
    private String shareCodeOfNewMember(String email) throws Exception {
        StandIn.signUp(email);
        ShareInvitationCodeActivity share = Robolectric.buildActivity(ShareInvitationCodeActivity.class).setup().get();
        StandIn.until("the invite code", () -> share.getInviteCodePublishRelay().hasValue());
        return share.getInviteCodePublishRelay().getValue().getCode();
    }

    private ActivityController<InvitationActivity> useScreen;

    /** Member B signs in, opens the use-code screen and types the code (six characters submit it). */
    private InvitationActivity typeCodeAsNewMember(String email, String code) throws Exception {
        StandIn.signUp(email);
        useScreen = Robolectric.buildActivity(InvitationActivity.class).setup();
        InvitationActivity use = useScreen.get();
        ((EditText) use.findViewById(R.id.edt_invitation)).setText(code);
        return use;
    }

    @Test
    @Config(shadows = LindenStreet.class)
    public void memberBJoinsMemberAsGroupWithTheSharedCode() throws Exception {
        long n = System.nanoTime();
        String code = shareCodeOfNewMember("invite-a-" + n + "@test.example");
        String jwtA = currentJwt();
        assertEquals(6, code.length());
        StandIn.phoneAtLindenStreet(jwtA);

        InvitationActivity use = typeCodeAsNewMember("invite-b-" + n + "@test.example", code);
        // The confirmation page shows the code's owner; "yes" joins the group.
        StandIn.until("the confirmation page", () -> use.findViewById(R.id.btn_yes) != null);
        assertEquals("invite-a-" + n, ((TextView) use.findViewById(R.id.txt_name)).getText().toString());
        // A's address, looked up away from the screen's thread.
        StandIn.until("A's address", () -> "5 Linden Street".equals(((TextView) use.findViewById(R.id.txt_address)).getText().toString()));
        assertNotEquals(Looper.getMainLooper().getThread(), LindenStreet.lookup);
        // Leaving the app and coming back keeps the one confirmation page, which listens only while shown.
        int pages = use.getSupportFragmentManager().getBackStackEntryCount();
        useScreen.pause().stop();
        assertFalse(use.getConfirmationRelay().hasObservers());
        useScreen.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(pages, use.getSupportFragmentManager().getBackStackEntryCount());
        use.findViewById(R.id.btn_yes).performClick();
        StandIn.until("the joined screen to close", use::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(use).getResultCode());

        assertTrue(membersOf(jwtA).contains("\"name\":\"invite-b-" + n + "\""));
    }

    @Test
    public void aWrongCodeShowsTheError() throws Exception {
        InvitationActivity use = typeCodeAsNewMember("invite-c-" + System.nanoTime() + "@test.example", "ZZZZZ0");
        TextView error = use.findViewById(R.id.txt_error);
        StandIn.until("the error", () -> error.getText().length() > 0);
        assertEquals("Unknown invitation code", error.getText().toString());
        assertFalse(use.isFinishing());
    }

    private String currentJwt() {
        return new io.syvorix.safe360_2.util2.UserPreferences(app).getJwtToken();
    }

    /** A's members list as the REST stand-in answers it (members/get). */
    private static String membersOf(String jwt) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "members/get").openConnection();
        c.setRequestProperty("Authorization", "JWT " + jwt);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
