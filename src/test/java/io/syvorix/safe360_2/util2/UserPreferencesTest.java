package io.syvorix.safe360_2.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these units do not need the app's start-up.
@Config(application = android.app.Application.class)
public class UserPreferencesTest {

    private static final String JWT = "eyJhbGciOiJIUzI1NiJ9.eyJpZCI6N30.c2ln";

    private Context context;
    private SharedPreferences file;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; the token key is derived from it.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        file = context.getSharedPreferences("Safe_control_user_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void jwtIsStoredEncryptedAndReadBackInPlain() {
        UserPreferences prefs = new UserPreferences(context);

        assertTrue(prefs.saveJwt(JWT));

        String stored = file.getString("sjwt", "");
        assertNotEquals("", stored);
        assertNotEquals(JWT, stored);
        // A second instance (as Dagger hands out) decrypts what the first one wrote.
        assertEquals(JWT, new UserPreferences(context).getJwtToken());
    }

    @Test
    public void clearedOrMissingJwtReadsEmpty() {
        UserPreferences prefs = new UserPreferences(context);
        assertEquals("", prefs.getJwtToken());

        prefs.saveJwt(JWT);
        assertTrue(prefs.clearJwt());
        assertEquals("", prefs.getJwtToken());
    }

    @Test
    public void undecryptableStoredValueIsReturnedAsStored() {
        file.edit().putString("sjwt", "plain-not-base64!").commit();

        assertEquals("plain-not-base64!", new UserPreferences(context).getJwtToken());
    }
}
