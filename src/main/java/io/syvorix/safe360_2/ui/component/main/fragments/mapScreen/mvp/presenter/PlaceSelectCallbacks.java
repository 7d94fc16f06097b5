/*
 * Implements Geocoder2.Tag with no methods of its own and keeps a reference to the map presenter.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import io.syvorix.safe360_2.geocode.Geocoder2;

class PlaceSelectCallbacks implements Geocoder2.Tag {

    final MapPresenterImpl presenter;

    PlaceSelectCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
