package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.MapHost;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.location.place.SaveMode;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity;

/**
 * The address editor job: from the create-place screen the address card opens the editor, a tap on
 * the map sets the point and its address, the seek bar sets the radius, Save hands both back to the
 * create screen, and the place it saves holds them on the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceAddressTest.AddressBook.class)
public class PlaceAddressTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    /** The Geocoder host: one street address for the point asked. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, "1 Elm Street");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void theAddressEditorSetsAddressAndRadiusOfTheSavedPlace() throws Exception {
        String jwt = StandIn.signUp("address-" + System.nanoTime() + "@mail.example");
        // places tab -> add
        Intent add = new Intent().putExtra("requestCode", SaveMode.CREATE);
        Activity create = Robolectric.buildActivity(CreatePlaceActivity.class, add).setup().get();

        create.findViewById(R.id.cv_address).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(create).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(CreateAddressActivity.class, opened.intent).setup().get();
        CreateAddressComponent screen = (CreateAddressComponent) ((androidx.fragment.app.FragmentActivity) editor)
                .getSupportFragmentManager().findFragmentById(R.id.root_frame);
        MapHost host = new MapHost().handTo(screen);

        LatLng point = new LatLng(0.005, 0.004);
        tap(editor.findViewById(R.id.map_view), host.map.getProjection().toScreenLocation(point));
        TextView address = editor.findViewById(R.id.txt_address);
        StandIn.until("the tapped point's address", () -> "1 Elm Street".contentEquals(address.getText()));
        ((SeekBar) editor.findViewById(R.id.seekBar2)).setProgress(5);
        assertEquals("400", ((TextView) editor.findViewById(R.id.lbl_area)).getText().toString());
        assertEquals(400.0, (Double) host.circles.get(0).get("Radius"), 0);
        editor.findViewById(R.id.btn_create).performClick();
        assertTrue(editor.isFinishing());

        shadowOf(create).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Tracking area: 400 m", ((TextView) create.findViewById(R.id.txt_area)).getText().toString());
        create.findViewById(R.id.btn_create).performClick();
        StandIn.until("the saved place", create::isFinishing);

        String places = StandIn.rest("GET", "places/v2?type=1", jwt, null);
        assertTrue(places, places.contains("\"address\":\"1 Elm Street\""));
        assertTrue(places, places.contains("\"notifyRadius\":400"));
        assertTrue(places, places.contains("\"latitude\":0.005"));
    }

    private static void tap(View view, Point at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }
}
