package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameIconsAdapter;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesListTest;

/**
 * The create-place screen, opened from the places tab's new-place button, against the REST
 * stand-in: its name and icon editor, and creating the place with the members' notices.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePlaceScreenTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    /** The places tab's new-place button and the screen it starts. */
    private static CreatePlaceActivity openCreatePlace() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        PlacesFragment places = PlacesListTest.page(main, PlacesFragment.class);
        places.getView().findViewById(R.id.btn_new_place).performClick();
        return Robolectric.buildActivity(CreatePlaceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private ShadowActivity.IntentForResult editing;

    /** The create screen's name field opens the name and icon editor. */
    private PlaceNameActivity openEditor(CreatePlaceActivity create) {
        create.findViewById(R.id.cv_place_name).performClick();
        editing = shadowOf(create).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PlaceNameActivity.class, editing.intent).setup().get();
    }

    @Test
    public void theNameAndIconEditorKeepsSaveOffWithoutANameAndReturnsTheChoice() throws Exception {
        String jwt = StandIn.family("place-name-" + System.nanoTime() + "@test.example")[0];
        int icons = StandIn.rest("GET", "places/icons", jwt, null).split("\"normalUrl\"").length - 1;
        CreatePlaceActivity create = openCreatePlace();
        PlaceNameActivity editor = openEditor(create);

        RecyclerView iconList = editor.findViewById(R.id.recycler_icons);
        StandIn.until("places/icons", () -> iconList.getAdapter() != null && iconList.getAdapter().getItemCount() == icons);
        EditText name = editor.findViewById(R.id.txt_place_name2);
        View save = editor.findViewById(R.id.btn_create);
        name.setText("");
        assertFalse(save.isEnabled());
        name.setText("Gym");
        assertTrue(save.isEnabled());
        StandIn.layOut(iconList);
        iconList.getChildAt(2).performClick();
        save.performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(create).receiveResult(editing.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        PlaceName chosen = shadowOf(editor).getResultIntent().getBundleExtra("placeName").getParcelable("placeName");
        assertEquals(((PlaceNameIconsAdapter) iconList.getAdapter()).getList().get(2).getId(), chosen.getPlaceIconId());
        assertEquals("Gym", ((TextView) create.findViewById(R.id.txt_place_name)).getText().toString());
    }

    @Test
    public void createSendsThePlaceWithTheMembersArriveAndLeaveNotices() throws Exception {
        long n = System.nanoTime();
        String jwt = StandIn.family("place-owner-" + n + "@test.example", "gina-" + n + "@test.example")[0];
        CreatePlaceActivity create = openCreatePlace();
        PlaceNameActivity editor = openEditor(create);
        ((EditText) editor.findViewById(R.id.txt_place_name2)).setText("Library");
        editor.findViewById(R.id.btn_create).performClick();
        shadowOf(create).receiveResult(editing.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        RecyclerView members = create.findViewById(R.id.recycler_view_users_places);
        View reloading = create.findViewById(R.id.iv_progress_bar2);
        StandIn.until("the members' rows, reloaded after the name", () -> {
            StandIn.layOut(members);
            return reloading.getVisibility() == View.GONE && members.getChildCount() == 1;
        });
        ((Switch) members.getChildAt(0).findViewById(R.id.switch_arrives)).performClick();

        create.findViewById(R.id.btn_create).performClick();

        StandIn.until("the screen to close", create::isFinishing);
        String places = StandIn.rest("GET", "places/v2/?page=0&size=20&type=1", jwt, null);
        assertTrue(places, places.contains("\"name\":\"Library\""));
        String id = places.replaceAll("(?s).*?\"id\"\\s*:\\s*(\\d+).*", "$1");
        String notices = StandIn.rest("GET", "members/place/" + id, jwt, null);
        assertTrue(notices, notices.contains("\"arriving\":true"));
        assertTrue(notices, notices.contains("\"leaving\":false"));
    }
}
