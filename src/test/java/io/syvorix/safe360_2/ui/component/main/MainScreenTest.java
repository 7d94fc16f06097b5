package io.syvorix.safe360_2.ui.component.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsHolder;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The main screen and its settings tab for a user signed up against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;
    private UserPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = new UserPreferences(app);
    }

    @After
    public void tearDown() throws Exception {
        storeFirebaseToken(null);
    }

    @Test
    public void theMainScreenShowsItsTabsAndLoadsTheFamilyMembers() throws Exception {
        String inviterJwt = StandIn.signUp("inviter-" + System.nanoTime() + "@mail.example");
        String code = StandIn.rest("GET", "members/code", inviterJwt, null).replaceAll("(?s).*\"code\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        String jwt = StandIn.signUp("main-" + System.nanoTime() + "@mail.example");
        StandIn.rest("PUT", "members/code/use?add=true", jwt, "{\"code\":\"" + code + "\"}");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        // map, people, places, settings
        assertEquals(4, activity.bottomNavigation.getItemsCount());
        StandIn.until("members/get", () -> activity.mainPresenter.members.getValue() != null);
        Member inviter = activity.mainPresenter.members.getValue().getModels().get(0);
        assertTrue(inviter.getName(), inviter.getName().startsWith("inviter-"));
    }

    @Test
    public void settingsStoreANewUserNameOnTheServer() throws Exception {
        StandIn.signUp("name-" + System.nanoTime() + "@mail.example");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.tabAdapter.getItem(3);
        SettingsHolder holder = settings.getSettingsHolder();
        View edit = settings.getView().findViewById(R.id.btn_edit);

        edit.performClick();
        assertTrue(holder.isEditing());
        ((TextView) settings.getView().findViewById(R.id.edt_user_name)).setText("Renamed Parent");
        edit.performClick();

        StandIn.until("profile/name", () -> !holder.isEditing());
        assertTrue(StandIn.rest("GET", "profile", prefs.getJwtToken(), null).contains("\"name\":\"Renamed Parent\""));
    }

    @Test
    public void logoutFromSettingsClearsTheTokenAndOpensOnboarding() throws Exception {
        String jwt = StandIn.signUp("logout-" + System.nanoTime() + "@mail.example");
        // The device's push token as Firebase keeps it: the main screen registers it for the user.
        String pushToken = "push-" + System.nanoTime();
        storeFirebaseToken(pushToken);
        String device = " user=" + JwtUtils.parseSessionPayload(jwt, app).getId() + " token=" + pushToken;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.until("notification/register", () -> serverLog().contains("DEVICE register" + device));
        SettingsFragment settings = (SettingsFragment) activity.tabAdapter.getItem(3);
        activity.bottomNavigation.setCurrentItem(3);
        // "Log out" is the last row of the settings list.
        StandIn.tapRow(settings.getView().findViewById(R.id.rv_settings), app.getString(R.string.log_out));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.until("the logout", activity::isFinishing);

        // The token was unregistered with the user's JWT, before that was cleared.
        assertTrue(serverLog().contains("DEVICE unregister" + device));
        assertTrue(prefs.getJwtToken() == null || prefs.getJwtToken().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String serverLog() {
        try {
            return Files.readString(Paths.get(System.getProperty("standin.log")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Puts a push token where Firebase keeps the one it fetched (no Firebase server answers here):
     * FirebaseInstanceId's own store, under this app's sender id and version, through the store's
     * methods (firebase-iid 20.0.1: the static store zzb, the metadata zzf). The store outlives the
     * app (a static of the library), so a null token removes it again.
     */
    private static void storeFirebaseToken(String token) throws Exception {
        Field storeField = FirebaseInstanceId.class.getDeclaredField("zzb");
        Field metadataField = FirebaseInstanceId.class.getDeclaredField("zzf");
        storeField.setAccessible(true);
        metadataField.setAccessible(true);
        Object metadata = metadataField.get(FirebaseInstanceId.getInstance());
        Object store = storeField.get(null);
        Method senderId = metadata.getClass().getDeclaredMethod("zza", FirebaseApp.class);
        Method appVersion = metadata.getClass().getDeclaredMethod("zzb");
        Method put = store.getClass().getDeclaredMethod("zza", String.class, String.class, String.class, String.class, String.class);
        Method remove = store.getClass().getDeclaredMethod("zzb", String.class, String.class, String.class);
        senderId.setAccessible(true);
        appVersion.setAccessible(true);
        put.setAccessible(true);
        remove.setAccessible(true);
        Object sender = senderId.invoke(null, FirebaseApp.getInstance());
        if (token == null) remove.invoke(store, "", sender, "*");
        else put.invoke(store, "", sender, "*", token, appVersion.invoke(metadata));
    }
}
