// Stand-in for the blikoon QR code scanner activity, which no registry serves. It stands for the camera:
// it decodes the QR code in the image file that the system property "device.image" names (ZXing core)
// and returns its text under the library's result extra; with no such image or code it answers canceled.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class QrCodeActivity extends Activity {
    static final String EXTRA_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("device.image");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        setResult(RESULT_CANCELED);
        if (bitmap != null) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            BinaryBitmap picture = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
            try {
                String text;
                try {
                    text = new MultiFormatReader().decode(picture).getText();
                } catch (NotFoundException notFound) {
                    // ZXing's detector misses some codes that fill the whole picture (a QR screen's
                    // image alone): read it as the code alone.
                    text = new MultiFormatReader().decode(picture, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
            } catch (Exception noCode) {
                // no code in the picture: canceled
            }
        }
        finish();
    }
}
