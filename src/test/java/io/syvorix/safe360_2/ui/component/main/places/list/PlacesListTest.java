package io.syvorix.safe360_2.ui.component.main.places.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.places.list.paged.PagedEGPlacesFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesPagerAdapter;

/**
 * The places tab of the main screen against the REST stand-in: deleting an own place by swiping its
 * row and confirming the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesListTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    /** The first fragment of the type the main screen holds, once it is there. */
    public static <T extends Fragment> T page(MainActivity activity, Class<T> type) throws Exception {
        StandIn.until(type.getSimpleName(), () -> all(activity.getSupportFragmentManager().getFragments()).stream().anyMatch(type::isInstance));
        return type.cast(all(activity.getSupportFragmentManager().getFragments()).stream().filter(type::isInstance).findFirst().get());
    }

    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> found = new java.util.ArrayList<>(fragments);
        for (Fragment f : fragments) if (f.isAdded()) found.addAll(all(f.getChildFragmentManager().getFragments()));
        return found;
    }

    /** The view showing this text once the list is laid out as the next frame would. */
    static View shown(View list, String text) {
        StandIn.layOut(list);
        return StandIn.findText(list, text);
    }

    @Test
    public void swipingAPlaceAndConfirmingTheDialogDeletesIt() throws Exception {
        String jwt = StandIn.family("places-delete-" + System.nanoTime() + "@test.example")[0];
        StandIn.rest("POST", "places", jwt, "{\"name\":\"Pool\",\"address\":\"3 Birch Road\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(2);
        RecyclerView list = page(activity, PlacesFragment.class).getView().findViewById(R.id.recycler_view_users);
        StandIn.until("the place's row", () -> shown(list, "Pool") != null);

        View name = shown(list, "Pool");
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        StandIn.swipeAndTap((RecyclerView) row.getParent(), row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        StandIn.until("places/{id} deleted", () -> {
            try {
                return !StandIn.rest("GET", "places/v2/?page=0&size=20&type=1", jwt, null).contains("Pool");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNull(shown(list, "Pool"));
    }

    @Test
    public void gamesModeShowsFourPagedTabsEachWithItsTypesPlaces() throws Exception {
        String jwt = StandIn.family("places-games-" + System.nanoTime() + "@test.example")[0];
        String[] places = {"Stadium", "Home", "Museum", "Cinema"};
        int[] types = {5, 1, 6, 7};
        for (int i = 0; i < places.length; i++) {
            StandIn.rest("POST", "places", jwt, "{\"name\":\"" + places[i] + "\",\"placeType\":" + types[i] + "}");
        }
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app's login state turns games on: the main screen starts itself again.
        ((SafeControlApplication) plain.getApplication()).loginState.accept(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(plain.isFinishing());
        Intent again = shadowOf(plain).getNextStartedActivity();
        MainActivity games = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        games.selectTab(2);

        View paged = page(games, PagedEGPlacesFragment.class).getView();
        RecyclerView titles = paged.findViewById(R.id.recycler_view_items);
        String[] tabs = {games.getString(R.string.place_tab_sport), games.getString(R.string.place_tab_my_places),
                games.getString(R.string.place_tab_attractions), games.getString(R.string.place_tab_leisure)};
        for (int i = 0; i < tabs.length; i++) {
            View title = shown(titles, tabs[i]);
            while (!title.isClickable()) title = (View) title.getParent();
            title.performClick();
            ViewPager pager = paged.findViewById(R.id.places_view_pager);
            assertEquals(i, pager.getCurrentItem());
            Fragment tab = ((PlacesPagerAdapter) pager.getAdapter()).getItem(i);
            String place = places[i];
            StandIn.until(place + " on " + tabs[i], () -> tab.getView() != null && shown(tab.getView(), place) != null);
            for (String other : places) if (!other.equals(place)) assertNull(other, shown(tab.getView(), other));
        }
    }
}
