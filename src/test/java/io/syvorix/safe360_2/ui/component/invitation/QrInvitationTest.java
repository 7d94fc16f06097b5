package io.syvorix.safe360_2.ui.component.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presentation.handlers.ShareInvitationHandler;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;

/**
 * The QR invitation job: member A's share-code screen renders A's invite code as a QR bitmap
 * (QrCodeViewModel); member B scans it on the use-code screen, the code is filled in and
 * submitted, and the confirmation page names A.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrInvitationTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("device.image");
    }

    /** Member A opens the share-code screen; the QR bitmap its page gets from QrCodeViewModel, and the code. */
    private Bitmap qrOfNewMember(String email, StringBuilder code) throws Exception {
        StandIn.signUp(email);
        ShareInvitationCodeActivity share = Robolectric.buildActivity(ShareInvitationCodeActivity.class).setup().get();
        StandIn.until("the invite code", () -> share.getInviteCodePublishRelay().hasValue());
        code.append(share.getInviteCodePublishRelay().getValue().getCode());
        ShareInvitationHandler page = (ShareInvitationHandler) share.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareInvitationHandler).findFirst().orElseThrow(AssertionError::new);
        // The page sets the QR content half a second after the code arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.until("the QR bitmap", () -> page.getQrBitmap() != null);
        return page.getQrBitmap();
    }

    /** The picture the camera sees: the QR image on the QR screen's white background, as a PNG file. */
    private static File photo(Bitmap qr) throws Exception {
        Bitmap shown = Bitmap.createBitmap(qr.getWidth(), qr.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr, 0, 0, null);
        File file = File.createTempFile("invite-qr", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void memberBScansMemberAsQrCodeAndGetsTheCodeFilledIn() throws Exception {
        long n = System.nanoTime();
        StringBuilder code = new StringBuilder();
        Bitmap qr = qrOfNewMember("qr-a-" + n + "@test.example", code);
        System.setProperty("device.image", photo(qr).getPath());

        StandIn.signUp("qr-b-" + n + "@test.example");
        InvitationActivity use = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        use.findViewById(R.id.btn_scan_qr_code).performClick();
        ShadowActivity.IntentForResult started = shadowOf(use).getNextStartedActivityForResult();
        assertNotNull("the scanner was not started", started);
        assertEquals(com.blikoon.qrcodescanner.QrCodeActivity.class.getName(), started.intent.getComponent().getClassName());

        // The scanner reads the picture and finishes with its result, which goes back to the screen.
        Activity scanner = Robolectric.buildActivity(com.blikoon.qrcodescanner.QrCodeActivity.class, started.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        shadowOf(use).receiveResult(started.intent, shadowOf(scanner).getResultCode(), result);

        assertEquals(code.toString(), ((EditText) use.findViewById(R.id.edt_invitation)).getText().toString());
        StandIn.until("the confirmation page", () -> use.findViewById(R.id.btn_yes) != null);
        assertEquals("qr-a-" + n, ((TextView) use.findViewById(R.id.txt_name)).getText().toString());
    }
}
