package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presentation.handlers.ShareInvitationHandler;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.qrCode.QrCodeActivity;

/**
 * The share-code screen against the REST stand-in: its send button shares the server's invite code
 * with the invite link, and its QR button opens the QR screen with the code's QR image.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeScreenTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private String code;

    /** The screen's "other apps" page once the server's code is on it. */
    private ShareInvitationHandler openSharePage() throws Exception {
        String jwt = StandIn.family("share-" + System.nanoTime() + "@test.example")[0];
        code = StandIn.rest("GET", "members/code", jwt, null).replaceAll("(?s).*\"code\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        ShareInvitationCodeActivity screen = Robolectric.buildActivity(ShareInvitationCodeActivity.class).setup().get();
        screen.findViewById(R.id.ll_other).performClick();
        ShareInvitationHandler page = (ShareInvitationHandler) screen.getPlacePageAdapter().getItem(1);
        StandIn.until("the invite code", () -> code.equals(page.getInviteCode()));
        return page;
    }

    @Test
    public void sendSharesTheServersCodeAndItsLink() throws Exception {
        ShareInvitationHandler page = openSharePage();
        page.getView().findViewById(R.id.btn_send_code).performClick();

        Intent chooser = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join my family map with the invitation code " + code + ": https://invite.example/code/" + code,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theQrButtonOpensTheQrScreenWithTheCodesImage() throws Exception {
        ShareInvitationHandler page = openSharePage();
        // The page makes the QR image half a second after the code arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.until("the QR image", () -> page.getQrBitmap() != null);
        page.getView().findViewById(R.id.btn_qr_code).performClick();

        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals("QR code", ((TextView) qr.findViewById(R.id.txt_title_toolbar)).getText().toString());
        assertEquals(View.GONE, qr.findViewById(R.id.btn_qr_code).getVisibility());
        assertSame(page.getQrBitmap(), ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap());
    }
}
