/*
 * Full-screen activity that shows a QR bitmap handed over in its intent, using the same layout as
 * QrCodeFragment.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.qrCode

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.ui.base.BaseActivity

@Identifiable(id = R.layout.qr_code_fragment)
class QrCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarPadding()
        setToolbarUpIndicator(R.drawable.ic_chevron_left)
        // The shared layout includes a QR button, which is hidden here because this screen is
        // already showing the code.
        val qrBtn: Button = findViewById(R.id.btn_qr_code)
        qrBtn.visibility = View.GONE
        val txtTile: TextView = findViewById(R.id.txt_title_toolbar)

        txtTile.text = getString(R.string.qr_code)

        // The bitmap is expected inside a Bundle extra named "bundle" under the key "bitmap", not
        // as a direct intent extra.
        val bundleExtra = intent.getBundleExtra("bundle")
        val bitmap: Bitmap? = bundleExtra.getParcelable("bitmap")
        // If the bitmap is null, the image view shows no image.
        findViewById<ImageView>(R.id.img_qr_code).setImageBitmap(bitmap)
    }


    /**
     * No dependencies are injected and no presenter is used; both hooks are left empty.
     */
    override fun initDagger() {
    }

    override fun initPresenter() {
    }
}
