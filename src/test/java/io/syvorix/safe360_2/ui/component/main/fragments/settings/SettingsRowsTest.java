package io.syvorix.safe360_2.ui.component.main.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.web.WebViewActivity;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

/** The settings tab: the profile, a name saved, and the rows for the location switch, withdrawing consent and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;
    private UserPreferences prefs;
    private String jwt;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = new UserPreferences(app);
        jwt = StandIn.signUp("settings-" + System.nanoTime() + "@mail.example");
    }

    /** The main screen's settings tab. */
    private android.view.View settingsTab() {
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setCurrentItem(3);
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) return f.getView();
        }
        throw new AssertionError("no settings tab");
    }

    /** A tap on the settings tab's row with this label. */
    private void tap(int label) {
        StandIn.tapRow((RecyclerView) settingsTab().findViewById(R.id.rv_settings), app.getString(label));
    }

    private boolean sharingOnServer() throws Exception {
        return StandIn.rest("GET", "profile", jwt, null).contains("\"locShareStatus\":true");
    }

    @Test
    public void theLocationSwitchSetsSharingOnTheServerAndStartsOrStopsTracking() throws Exception {
        StandIn.rest("PUT", "members/status", jwt, "{\"shareLocation\":false}");

        tap(R.string.switch_location_tracking);
        StandIn.until("members/status on", () -> call(this::sharingOnServer));
        assertTrue(prefs.getGlobalLocationSharing());
        Intent started;
        do started = shadowOf(app).getNextStartedService(); while (!BatteryAndLocationUpdatesService.class.getName().equals(started.getComponent().getClassName()));

        tap(R.string.switch_location_tracking);
        StandIn.until("members/status off", () -> !call(this::sharingOnServer));
        assertFalse(prefs.getGlobalLocationSharing());
        assertEquals(BatteryAndLocationUpdatesService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withdrawingConsentDeletesTheProfileAndOpensOnboarding() throws Exception {
        tap(R.string.withdraw_my_policy_content);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A request answered 401 once the profile is gone may log out before the withdrawal is stored.
        StandIn.until("profile/delete", () -> prefs.isWithdraw() && activity.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getJwtToken());
        assertThrows(AssertionError.class, () -> StandIn.rest("GET", "profile", jwt, null));
    }

    @Test
    public void theTabShowsTheProfileOfAUserWhosePhoneSentItsLocation() throws Exception {
        StandIn.phoneAtLindenStreet(jwt);
        // Renamed on another device: the token still holds the old name, the profile the new one.
        StandIn.rest("POST", "profile/name", jwt, "{\"name\":\"Renamed\"}");

        TextView name = settingsTab().findViewById(R.id.edt_user_name);
        StandIn.until("the profile's name", () -> "Renamed".equals(name.getText().toString()));
    }

    @Test
    public void aNameSavedAsTheAppGoesToTheBackgroundKeepsItsNewToken() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        android.view.View tab = settingsTab();
        tab.findViewById(R.id.btn_edit).performClick();
        ((TextView) tab.findViewById(R.id.edt_user_name)).setText("Renamed");
        tab.findViewById(R.id.btn_edit).performClick();
        main.pause().stop();

        StandIn.until("the token with the new name", () -> "Renamed".equals(JwtUtils.parseSessionPayload(prefs.getJwtToken(), app).getName()));
    }

    @Test
    public void thePrivacyRowOpensThePolicyPage() {
        tap(R.string.privacy_policy);

        Intent page = shadowOf(activity).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(app.getString(R.string.privacy_policy), ((TextView) web.findViewById(R.id.txt_toolbar_title)).getText().toString());
        assertEquals("Address: https://www.company.example/privacy_policy", ((TextView) web.findViewById(R.id.txt_toolbar_subtitle)).getText().toString());
        assertEquals("https://www.company.example/privacy_policy", shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_policy)).getLastLoadedUrl());
    }

    private static boolean call(java.util.concurrent.Callable<Boolean> check) {
        try {
            return check.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
