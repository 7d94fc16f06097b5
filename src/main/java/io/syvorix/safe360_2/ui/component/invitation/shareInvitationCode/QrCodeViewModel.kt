/*
 * Turns a text string into a QR code bitmap and publishes it through a LiveData. setQrContent
 * encodes the text, converts the module matrix into an ARGB pixel array, and stores the result,
 * which observers read through getQrBitmap.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode

import android.app.Application
import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

import io.syvorix.safe.R
import io.syvorix.safe360_2.ui.base.ConnectivityViewModel

class QrCodeViewModel(application: Application) : ConnectivityViewModel(application) {

    private var appContext: Context = application
    private var lastContent: String = ""
    private val qrBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    /**
     * Runs synchronously on the caller's thread, and setValue requires that to be the main thread.
     * A rejected input publishes null rather than keeping the previous bitmap.
     */
    fun setQrContent(content: String) {
        val bMap = generateQrBitmap(content)
        qrBitmap.setValue(bMap)
    }

    private fun generateQrBitmap(content: String): Bitmap? {

        val bitMatrix: BitMatrix
        try {
            bitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200, null)
        } catch (e: IllegalArgumentException) {
            // The encoder rejected the input
            return null
        }
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)
        // The pixel array is row-major, so with a 200-wide matrix the module at x=3, y=2 lands at
        // index 2*200+3 = 403. Set modules become black and unset ones transparent.
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) appContext.resources.getColor(R.color.colorBlack) else appContext.resources.getColor(R.color.colorTransparent)
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, 200, 0, 0, width, height)
        return bitmap

    }

    fun getQrBitmap(): MutableLiveData<Bitmap> = qrBitmap
}
