package io.syvorix.safe360_2.ui.component.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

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

/** The location permission screen: "Allow" asks for the location; granted or denied, the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    @Test
    public void grantedOrDeniedTheMainScreenOpens() {
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
            activity.findViewById(R.id.btn_allow).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

            // The system's dialog answers the request.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
            assertTrue(activity.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
