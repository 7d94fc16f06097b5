/*
 * Marks the QR code as ready when its bitmap arrives by enabling the QR button.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers

import android.graphics.Bitmap
import android.widget.Button
import androidx.lifecycle.Observer
import io.syvorix.safe.R

internal class QrBitmapObserver(private val fragment: ShareCodeFragment) : Observer<Bitmap> {
    override fun onChanged(it: Bitmap?) {
        val qrBtn: Button = fragment.requireView().findViewById(R.id.btn_qr_code)
        qrBtn.isEnabled = true

        // It keeps the bitmap, even a null one, on the fragment.
        fragment.qrBitmap = it
    }
}
