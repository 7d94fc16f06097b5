package io.syvorix.safe360_2.ui.component.main.fragments.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import net.alhazmy13.mediapicker.Image.ImageActivity;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The profile-photo job: in the settings tab the image picker returns a file, saving the profile
 * uploads it to profile/image, and the profile's photo URL then answers that image.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;
    private File png;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("device.image");
        if (png != null) Files.deleteIfExists(png.toPath());
    }

    @Test
    public void aPickedPhotoIsUploadedAndServedAtTheProfilesPhotoUrl() throws Exception {
        String email = "photo-" + System.nanoTime() + "@mail.example";
        StandIn.signUp(email);
        png = File.createTempFile("device-image", ".png");
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) image.setRGB(x, y, 0x3366cc);
        ImageIO.write(image, "png", png);
        System.setProperty("device.image", png.getAbsolutePath());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setCurrentItem(3);
        SettingsFragment settings = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) settings = (SettingsFragment) f;
        }
        assertNotNull("no settings tab", settings);
        View edit = settings.getView().findViewById(R.id.btn_edit);

        // Edit, change the photo: the picker (the host runs it) returns the device image.
        edit.performClick();
        settings.getView().findViewById(R.id.rl_change_photo).performClick();
        ShadowActivity host = shadowOf(activity);
        Intent pick = host.getNextStartedActivityForResult().intent;
        assertEquals(ImageActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ImageActivity.class, pick).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        host.receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Save: the name goes first, then the photo, and the new token carries its URL.
        UserPreferences prefs = new UserPreferences(app);
        edit.performClick();
        StandIn.until("the token with the photo", () -> JwtUtils.parseSessionPayload(prefs.getJwtToken(), app).getPhoto() != null);

        // The settings tab then shows the photo it loads from that URL.
        ImageView photo = settings.getView().findViewById(R.id.civ_user_photo);
        StandIn.until("the photo shown", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1) == 0xff3366cc);
        JsonElement url = JsonParser.parseString(StandIn.rest("GET", "profile", prefs.getJwtToken(), null)).getAsJsonObject().get("image");
        assertEquals(JwtUtils.parseSessionPayload(prefs.getJwtToken(), app).getPhoto(), url.getAsString());
        try (InputStream in = new URL(url.getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }
}
