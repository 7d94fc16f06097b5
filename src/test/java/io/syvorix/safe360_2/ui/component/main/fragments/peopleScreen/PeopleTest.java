package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.socket.client.Socket;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.main.InterlayerFragment;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The people tab of the main screen for a family on the stand-in servers: search, a member's live
 * row, deleting a member and the per-member share switch behind the subscription check.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;
    private MainActivity activity;
    private Socket peer;
    private Runnable offline;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        offline = StandIn.online();
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.close();
        System.clearProperty("robolectric.bindRealServices");
        offline.run();
    }

    /** The main screen on its people tab, once the members have loaded into the list. */
    private PeopleFragment openPeople(int members) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(1);
        InterlayerFragment page = (InterlayerFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InterlayerFragment).findFirst().orElseThrow(AssertionError::new);
        StandIn.until("the people list", () -> page.getCurrentFragment() instanceof PeopleFragment
                && ((PeopleFragment) page.getCurrentFragment()).members != null
                && ((PeopleFragment) page.getCurrentFragment()).members.size() == members);
        // Half a second after the list shows, the tab reloads the members once more.
        PeopleFragment people = (PeopleFragment) page.getCurrentFragment();
        List<?> first = people.members;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.until("the tab's reload", () -> people.members != first);
        return people;
    }

    /** The rows' names as the next frame lays the list out. */
    private static List<View> rows(PeopleFragment people) {
        RecyclerView list = people.recyclerView;
        ShadowLooper.idleMainLooper();
        StandIn.layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.lbl_name) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of the member whose name starts with the given text. */
    private static View row(PeopleFragment people, String name) {
        return rows(people).stream().filter(r -> text(r, R.id.lbl_name).startsWith(name)).findFirst().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsTheMembersWhoseNameHoldsTheText() throws Exception {
        long n = System.nanoTime();
        StandIn.family("me-" + n + "@test.example", "alice-" + n + "@test.example", "bob-" + n + "@test.example");
        PeopleFragment people = openPeople(2);
        assertEquals(2, rows(people).size());

        people.getView().findViewById(R.id.img_search_toolbar).performClick();
        ((EditText) people.getView().findViewById(R.id.edt_search)).setText("ALI");
        // The list filters 150 ms after the last key, on the filter's own thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        StandIn.until("the filtered list", () -> rows(people).size() == 1);
        assertEquals("alice-" + n, text(rows(people).get(0), R.id.lbl_name));
    }

    @Test
    public void theShareSwitchOfAMemberOpensTheSubscriptionWhileUnpaid() throws Exception {
        long n = System.nanoTime();
        String jwt = StandIn.family("me-" + n + "@test.example", "carol-" + n + "@test.example")[0];
        // Location sharing on, as the settings switch leaves it.
        new UserPreferences(app).setGlobalLocationSharing(true);
        PeopleFragment people = openPeople(1);
        Switch share = rows(people).get(0).findViewById(R.id.location_on);
        boolean before = share.isChecked();

        share.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before, share.isChecked());
        assertFalse(new UserPreferences(app).isSubscriptionActive());
        assertTrue(StandIn.rest("GET", "members/get", jwt, null).contains("\"locShareStatus\":" + before));
    }

    /** The host's geocoder: one street at 52.52 N 13.405 E, and the thread the last lookup ran on. */
    @Implements(Geocoder.class)
    public static class LindenStreet {
        public static volatile Thread lookup;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookup = Thread.currentThread();
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "5 Linden Street");
            return Math.abs(latitude - 52.52) + Math.abs(longitude - 13.405) < 1e-4 ? List.of(address) : List.of();
        }
    }

    @Test
    @Config(shadows = LindenStreet.class)
    public void aMembersRowShowsTheBatteryAndAddressTheMemberSendsOverTheSocket() throws Exception {
        long n = System.nanoTime();
        String[] family = StandIn.family("me-" + n + "@test.example", "dave-" + n + "@test.example", "erin-" + n + "@test.example");
        String dave = family[1];
        // A device sharing its location: location on and allowed, and the services the screen binds created.
        new UserPreferences(app).setGlobalLocationSharing(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("robolectric.bindRealServices", "true");
        AtomicBoolean online = new AtomicBoolean();
        ((SafeControlApplication) app).getSocket().on("auth:ok", a -> online.set(true));
        PeopleFragment people = openPeople(2);
        StandIn.until("the app's socket login", online::get);

        // Dave's phone: a plain socket.io client sending its battery and location.
        peer = StandIn.device(dave);
        peer.emit("battery:send", new JSONObject(Map.of("battery_lvl", 57, "is_charging", false)));
        peer.emit("gr:send:coor", new JSONObject(Map.of("latitude", 52.52, "longitude", 13.405)));

        StandIn.until("Dave's battery", () -> "57%".equals(text(row(people, "dave"), R.id.lbl_percent)));
        StandIn.until("Dave's address", () -> "5 Linden Street".equals(text(row(people, "dave"), R.id.lbl_address)));

        // Erin's phone then reports the same level: her row shows it too.
        Socket erin = StandIn.device(family[2]);
        try {
            erin.emit("battery:send", new JSONObject(Map.of("battery_lvl", 57, "is_charging", false)));
            StandIn.until("Erin's battery", () -> "57%".equals(text(row(people, "erin"), R.id.lbl_percent)));
        } finally {
            erin.close();
        }
    }

    @Test
    public void swipingAMembersRowAndTappingDeleteRemovesTheMember() throws Exception {
        long n = System.nanoTime();
        String jwt = StandIn.family("me-" + n + "@test.example", "erin-" + n + "@test.example", "fred-" + n + "@test.example")[0];
        PeopleFragment people = openPeople(2);
        View row = rows(people).get(0);
        String erin = text(row, R.id.lbl_name);

        StandIn.swipeAndTap(people.recyclerView, row);

        StandIn.until("members/{id} deleted", () -> {
            try {
                return !StandIn.rest("GET", "members/get", jwt, null).contains(erin);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        StandIn.until("the row removed", () -> people.adapter.getMembers().size() == 1 && rows(people).size() == 1);
        assertFalse(text(rows(people).get(0), R.id.lbl_name).equals(erin));
    }
}
