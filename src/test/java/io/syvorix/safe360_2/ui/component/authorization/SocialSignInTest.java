package io.syvorix.safe360_2.ui.component.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Guest, Google and Facebook sign-in from the sign-in chooser through the permission screen to the
 * main screen, against the REST stand-in; a guest links Google from the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private static final String DECISION = "POST /api/guest/decision?oldData=false -> 200";

    private Application app;
    private UserPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.await();
        prefs = new UserPreferences(app);
    }

    @Test
    public void aGuestReachesTheMainScreenAndKeepsItsDataWhenLinkingGoogle() throws Exception {
        AuthTypeActivity chooser = Robolectric.buildActivity(AuthTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btnSkipRegistration).performClick();
        chooser.findViewById(R.id.btnSkip).performClick();
        MainActivity main = mainScreenAfter(chooser);
        assertEquals("Guest", user().getName());

        main.bottomNavigation.setCurrentItem(3);
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment).findFirst().get();
        RecyclerView list = settings.getView().findViewById(R.id.rv_settings);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull("no Facebook link", list.findViewById(R.id.btn_facebook_auth));
        list.findViewById(R.id.btn_google_auth).performClick();
        long decisions = logCount(DECISION);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                googleResult("linked" + System.nanoTime()));

        String question = app.getString(R.string.save_old_user_data_or_save_guest_data);
        StandIn.until("the keep-data question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && question.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The decision's answer saves the linked user's JWT and the main screen starts again with it.
        StandIn.until("guest/decision", () -> logCount(DECISION) > decisions && main.isDestroyed());
        assertEquals("Google Parent", user().getName());
    }

    @Test
    public void googleSignInReachesTheMainScreen() throws Exception {
        AuthTypeActivity chooser = Robolectric.buildActivity(AuthTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btn_google_auth).performClick();
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                googleResult("google" + System.nanoTime()));
        mainScreenAfter(chooser);
        assertEquals("Google Parent", user().getName());
    }

    @Test
    public void facebookSignInReachesTheMainScreen() throws Exception {
        AuthTypeActivity chooser = Robolectric.buildActivity(AuthTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btn_facebook_auth).performClick();
        ShadowActivity.IntentForResult login = shadowOf(chooser).getNextStartedActivityForResult();
        // The LoginClient result for the request the app's LoginManager started, as FacebookActivity returns it.
        Object request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb" + System.nanoTime(), app.getString(R.string.facebook_app_id), "10" + System.nanoTime(),
                Collections.singleton("email"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", requestClass, AccessToken.class);
        tokenResult.setAccessible(true);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(chooser).receiveResult(login.intent, Activity.RESULT_OK, result);
        mainScreenAfter(chooser);
        assertEquals("Facebook user", user().getName());
        assertEquals("", user().getEmail());
    }

    /** The chooser hands on to the permission screen; the user allows location and the main screen opens. */
    private MainActivity mainScreenAfter(AuthTypeActivity chooser) throws Exception {
        StandIn.until("the chooser to finish", chooser::isFinishing);
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        permission.findViewById(R.id.btn_allow).performClick();
        // The system's permission dialog: the user allows.
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        next = shadowOf(permission).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
        return main;
    }

    /** What Play services returns to the sign-in request: the account with an id token naming the Google user. */
    private static Intent googleResult(String subject) throws Exception {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String idToken = enc.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(("{\"sub\":\"" + subject + "\",\"name\":\"Google Parent\"}").getBytes(StandardCharsets.UTF_8)) + ".sig";
        String json = "{\"id\":\"" + subject + "\",\"tokenId\":\"" + idToken + "\",\"displayName\":\"Google Parent\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"" + subject
                + "\",\"grantedScopes\":[\"openid\",\"profile\"]}";
        // zaa is GoogleSignInAccount's reader of its own JSON form.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(json))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    private io.syvorix.safe360_2.data.user.UserDataJWT user() {
        return JwtUtils.parseSessionPayload(prefs.getJwtToken(), app);
    }

    private static long logCount(String line) {
        try {
            return Files.readAllLines(Paths.get(System.getProperty("standin.log")), StandardCharsets.UTF_8).stream().filter(l -> l.contains(line)).count();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
