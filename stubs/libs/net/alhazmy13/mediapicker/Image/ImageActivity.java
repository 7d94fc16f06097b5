// Stand-in for MediaPicker's picking activity (see ImagePicker): returns the file that "device.image" names.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("device.image");
        if (path != null && new File(path).isFile()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH,
                    new ArrayList<>(Collections.singletonList(path))));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
