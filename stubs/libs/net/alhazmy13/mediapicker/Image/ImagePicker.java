// Stand-in for MediaPicker's ImagePicker (net.alhazmy13.MediaPicker), which no registry serves. It stands
// for the camera and the gallery: build() opens ImageActivity, which returns the image file that the
// system property "device.image" names under EXTRA_IMAGE_PATH, or answers canceled when there is none.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public enum ComperesLevel { HARD, MEDIUM, SOFT, NONE }

    public enum Directory { DEFAULT }

    public enum Extension { PNG, JPG }

    public enum Mode { CAMERA, GALLERY, CAMERA_AND_GALLERY }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public Builder compressLevel(ComperesLevel level) {
            return this;
        }

        public Builder directory(Directory directory) {
            return this;
        }

        public Builder extension(Extension extension) {
            return this;
        }

        public Builder allowMultipleImages(boolean allow) {
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        public void build() {
            activity.startActivityForResult(new Intent(activity, ImageActivity.class), IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
