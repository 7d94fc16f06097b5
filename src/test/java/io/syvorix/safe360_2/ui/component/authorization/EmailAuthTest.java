package io.syvorix.safe360_2.ui.component.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailActivity;
import io.syvorix.safe360_2.ui.component.authorization.email.InputCodeFragment;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The e-mail sign-up job, from the onboarding through the sign-in chooser's e-mail button to the
 * code screen, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAuthTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        standIn("await");
        // The view models inject from FacebookSdk.getApplicationContext(); the SDK initialises once
        // a process, so here it would still hold an earlier test's app.
        Field fbContext = com.facebook.FacebookSdk.class.getDeclaredField("applicationContext");
        fbContext.setAccessible(true);
        fbContext.set(null, context);
    }

    @After
    public void tearDown() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        com.google.firebase.FirebaseApp.clearInstancesForTest();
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
        ((EditText) activity.findViewById(R.id.edt_code)).setText((String) standIn("mailCode", email));
        // Five characters submit the code by themselves.
        await(() -> activity.isFinishing());
        assertTrue(new UserPreferences(context).getJwtToken().length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedOnTheScreen() throws Exception {
        String email = "wrong" + System.nanoTime() + "@family.example";
        EmailActivity activity = codeScreenFor(email);
        String code = (String) standIn("mailCode", email);
        ((EditText) activity.findViewById(R.id.edt_code)).setText(code.equals("00000") ? "11111" : "00000");
        TextView error = activity.findViewById(R.id.txt_error);
        await(() -> error.getVisibility() == View.VISIBLE);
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
        await(() -> current(activity) instanceof InputCodeFragment && activity.findViewById(R.id.edt_code) != null);
        assertNotNull(standIn("mailCode", email));
        return activity;
    }

    private static Fragment current(EmailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_email_container);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The shared test helper io.syvorix.safe360_2.StandIn (package-private there). */
    private static Object standIn(String name, String... args) throws Exception {
        Class<?> standIn = Class.forName("io.syvorix.safe360_2.StandIn");
        Method m = args.length == 0 ? standIn.getDeclaredMethod(name) : standIn.getDeclaredMethod(name, String.class);
        m.setAccessible(true);
        return m.invoke(null, (Object[]) args);
    }
}
