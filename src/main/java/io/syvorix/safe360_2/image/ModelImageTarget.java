/*
 * Sets the loaded bitmap as the user model's avatar and then calls the model callback.
 */
package io.syvorix.safe360_2.image;

import android.graphics.Bitmap;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.analytics.Logger;

class ModelImageTarget implements ImageLoader.ImageTarget {

    final UserDataJWT model;
    final ImageLoader.ModelImageCallback callback;
    final ImageLoaderImpl imageLoader;

    ModelImageTarget(ImageLoaderImpl imageLoader, UserDataJWT model,
                     ImageLoader.ModelImageCallback callback) {
        this.imageLoader = imageLoader;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        model.setAvatar(resource);
        callback.onModelImage(model);
    }

    @Override
    public void onImageError(String msg) {
        // The message is logged at info level under this class's name, and the callback still runs
        // with the avatar left untouched.
        Logger.logInfo(ModelImageTarget.class.getSimpleName(), msg);
        callback.onModelImage(model);
    }

}
