/*
 * Hands a place whose image has loaded to the view's showPlace, skipping it when the presenter is
 * not started at the time the load completes.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import io.syvorix.safe360_2.image.ImageLoader;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;

class PlaceCallbacks implements ImageLoader.PlaceImageCallback {

    final MapPresenterImpl presenter;

    PlaceCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlaceImage(PlaceDTO place) {
        if (presenter.isStarted()) {
            presenter.getView().showPlace(place);
        }
    }
}
