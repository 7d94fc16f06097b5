package io.syvorix.safe360_2.ui.component.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import io.syvorix.safe360_2.ui.component.authorization.email.EmailActivity;
import io.syvorix.safe360_2.ui.component.authorization.email.InputCodeFragment;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The e-mail sign-up job, from the onboarding through the sign-in chooser's e-mail button to the
 * code screen, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAuthTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StandIn.await();
    }

    @Test
    public void getStartedOpensTheSignInChooser() {
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        onboarding.findViewById(R.id.btn_onboarding_start).performClick();
        assertEquals(AuthTypeActivity.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMailedCodeSignsUpAndStoresTheJwt() throws Exception {
        String email = "signup" + System.nanoTime() + "@family.example";
        EmailActivity activity = codeScreenFor(email);
        ((EditText) activity.findViewById(R.id.edt_code)).setText(StandIn.mailCode(email));
        // Five characters submit the code by themselves.
        StandIn.until("the code screen to finish", () -> activity.isFinishing());
        assertTrue(new UserPreferences(context).getJwtToken().length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedOnTheScreen() throws Exception {
        String email = "wrong" + System.nanoTime() + "@family.example";
        EmailActivity activity = codeScreenFor(email);
        String code = StandIn.mailCode(email);
        ((EditText) activity.findViewById(R.id.edt_code)).setText(code.equals("00000") ? "11111" : "00000");
        TextView error = activity.findViewById(R.id.txt_error);
        StandIn.until("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong code", error.getText().toString());
        assertEquals("", new UserPreferences(context).getJwtToken());
        assertFalse(activity.isFinishing());
    }

    /** The chooser's e-mail button, then the address sent from the e-mail screen: the code screen shows. */
    private EmailActivity codeScreenFor(String email) throws Exception {
        AuthTypeActivity chooser = Robolectric.buildActivity(AuthTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btn_email_auth).performClick();
        Intent emailIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(EmailActivity.class.getName(), emailIntent.getComponent().getClassName());
        EmailActivity activity = Robolectric.buildActivity(EmailActivity.class, emailIntent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        activity.findViewById(R.id.btn_sign_up_email).performClick();
        StandIn.until("the code screen", () -> current(activity) instanceof InputCodeFragment && activity.findViewById(R.id.edt_code) != null);
        assertNotNull(StandIn.mailCode(email));
        return activity;
    }

    private static Fragment current(EmailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_email_container);
    }
}
