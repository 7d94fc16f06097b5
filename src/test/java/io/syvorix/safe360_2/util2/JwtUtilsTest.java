package io.syvorix.safe360_2.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import io.syvorix.safe360_2.data.user.UserDataJWT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these units do not need the app's start-up.
@Config(application = android.app.Application.class)
public class JwtUtilsTest {

    private Context context;
    private final AtomicInteger logouts = new AtomicInteger();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                logouts.incrementAndGet();
            }
        }, new IntentFilter("io.syvorix.safe.broadcast_logout"));
    }

    private static String token(String payloadJson) {
        String payload = Base64.encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return "eyJhbGciOiJIUzI1NiJ9." + payload + ".c2lnbmF0dXJl";
    }

    private int logoutsAfterIdle() {
        shadowOf(Looper.getMainLooper()).idle();
        return logouts.get();
    }

    @Test
    public void parsesThePayloadPartOfTheToken() {
        UserDataJWT user = JwtUtils.parseSessionPayload(token(
                "{\"role\":\"user\",\"name\":\"Ann\",\"auth_key\":\"k-1\",\"id\":7,"
                        + "\"email\":\"ann@example.org\",\"share_status\":true}"), context);

        assertEquals("Ann", user.getName());
        assertEquals("k-1", user.getAuthKey());
        assertEquals(7, user.getId());
        assertEquals("ann@example.org", user.getEmail());
        assertTrue(user.isShareStatus());
        assertEquals(0, logoutsAfterIdle());
    }

    @Test
    public void emptyOrDotlessTokenBroadcastsLogoutAndGivesNull() {
        assertNull(JwtUtils.parseSessionPayload("", context));
        assertNull(JwtUtils.parseSessionPayload(null, context));
        assertNull(JwtUtils.parseSessionPayload("no-dots-here", context));

        assertEquals(3, logoutsAfterIdle());
    }

    @Test
    public void malformedPayloadThrowsWithoutLogout() {
        try {
            JwtUtils.parseSessionPayload(token("not json at all {"), context);
            fail("a payload that is not JSON must throw");
        } catch (RuntimeException expected) {
            // parse exceptions reach the caller
        }
        assertEquals(0, logoutsAfterIdle());
    }
}
