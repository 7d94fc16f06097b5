/*
 * Passes the model whose image has loaded to the view's showRoute, only while the presenter is
 * started; other results are dropped.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.image.ImageLoader;

class RouteCallbacks implements ImageLoader.ModelImageCallback {

    final MapPresenterImpl presenter;

    RouteCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onModelImage(UserDataJWT model) {
        if (presenter.isStarted()) {
            presenter.getView().showRoute(model);
        }
    }
}
