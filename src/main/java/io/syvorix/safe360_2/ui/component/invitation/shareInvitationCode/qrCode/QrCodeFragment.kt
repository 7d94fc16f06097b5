/*
 * Fragment version of the QR code screen. It reads the bitmap from its arguments under "bitmap"
 * and shows it. It also hides the QR button in the shared layout and sets the toolbar title.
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
import io.syvorix.safe360_2.ui.base.BasePageFragment

@Identifiable(id = R.layout.qr_code_fragment)
open class QrCodeFragment : BasePageFragment() {

    companion object {}

    /**
     * The setup runs here, after the view exists, so requireView() does not throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbarPadding()
        setupActionBar()
        val qrBtn: Button = requireView().findViewById(R.id.btn_qr_code)
        qrBtn.visibility = View.GONE
        val txtTile: TextView = requireView().findViewById(R.id.txt_title_toolbar)

        txtTile.text = getString(R.string.qr_code)

        // Without arguments the image view keeps whatever the layout gives it. If arguments exist
        // but hold no "bitmap" entry, a null bitmap clears the image.
        if (arguments != null) {
            val bitmap: Bitmap? = arguments!!.getParcelable("bitmap")
            requireView().findViewById<ImageView>(R.id.img_qr_code).setImageBitmap(bitmap)
        }
    }

    /**
     * Only calls super; no view references are held that would need releasing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
