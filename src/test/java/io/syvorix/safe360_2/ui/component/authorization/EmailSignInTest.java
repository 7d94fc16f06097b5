package io.syvorix.safe360_2.ui.component.authorization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailActivity;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

/** The e-mail sign-in of an existing user: the chooser in sign-in mode, auth/login, then auth/code. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    @Test
    public void anExistingUserSignsInWithTheMailedCode() throws Exception {
        String email = "signin" + System.nanoTime() + "@family.example";
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        StandIn.signUp(email);
        prefs.clearJwt();

        AuthTypeActivity chooser = Robolectric.buildActivity(AuthTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btn_sign_in_toolbar).performClick();
        chooser.findViewById(R.id.btn_email_auth).performClick();
        Intent emailIntent = shadowOf(chooser).getNextStartedActivity();
        EmailActivity activity = Robolectric.buildActivity(EmailActivity.class, emailIntent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        activity.findViewById(R.id.btn_sign_up_email).performClick();
        StandIn.until("auth/login and the code screen", () -> activity.findViewById(R.id.edt_code) != null);

        ((EditText) activity.findViewById(R.id.edt_code)).setText(StandIn.mailCode(email));
        StandIn.until("auth/code", () -> activity.isFinishing());
        assertEquals(email, JwtUtils.parseSessionPayload(prefs.getJwtToken(), RuntimeEnvironment.getApplication()).getEmail());
        assertEquals(3, prefs.getLastTutorialScreen());
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
