/*
 * Attaches the loaded bitmap to the place and then passes the place to its callback.
 */
package io.syvorix.safe360_2.image;

import android.graphics.Bitmap;

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.analytics.Logger;

class PlaceImageTarget implements ImageLoader.ImageTarget {

    final PlaceDTO place;
    final ImageLoader.PlaceImageCallback callback;
    final ImageLoaderImpl imageLoader;

    PlaceImageTarget(ImageLoaderImpl imageLoader, PlaceDTO place,
                     ImageLoader.PlaceImageCallback callback) {
        this.imageLoader = imageLoader;
        this.place = place;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        place.setPlaceImage(resource);
        callback.onPlaceImage(place);
    }

    @Override
    public void onImageError(String msg) {
        Logger.logInfo(PlaceImageTarget.class.getSimpleName(), msg);
        // Failure keeps the place's existing image and still calls back, so a finished request
        // produces one callback whether it succeeded or not.
        callback.onPlaceImage(place);
    }

}
