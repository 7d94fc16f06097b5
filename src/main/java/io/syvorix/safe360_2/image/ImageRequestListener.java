/*
 * Bridges Glide's request outcome to an ImageTarget. A failure is logged with its exception and
 * reported with a fixed message, and a success passes the bitmap straight through.
 */
package io.syvorix.safe360_2.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.syvorix.safe360_2.analytics.Logger;

class ImageRequestListener implements RequestListener<Bitmap> {

    /**
     * This is the app-level target that gets the result, separate from the Glide Target passed
     * into each callback.
     */
    final ImageLoader.ImageTarget target;
    final ImageLoaderImpl imageLoader;

    ImageRequestListener(ImageLoaderImpl imageLoader, ImageLoader.ImageTarget target) {
        this.imageLoader = imageLoader;
        this.target = target;
    }

    @Override
    public boolean onLoadFailed(GlideException e,
                                Object model,
                                Target<Bitmap> target,
                                boolean isFirstResource) {
        Logger.logException(e);
        this.target.onImageError("Error while loading");
        // Returning true tells Glide the failure is handled, so Glide does not also pass it to its
        // own target.
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource,
                                   Object model,
                                   Target<Bitmap> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        this.target.onResourceReady(resource);
        // Returning true likewise stops Glide from also delivering the bitmap to its own target.
        return true;
    }

}
