/*
 * Receives socket locations resolved by the address resolver and shows them as member movement
 * through showMemberMoved, or passes the error text to showError. Either result is ignored when
 * the presenter is not started, so nothing reaches a stopped view.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import io.syvorix.safe360_2.location.AddressResolver;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;

class SocketLocationCallbacks implements AddressResolver.SocketLocationCallback {

    final MapPresenterImpl presenter;

    SocketLocationCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSocketLocationAddress(SocketLocation socketLocation) {
        if (presenter.isStarted()) {
            presenter.getView().showMemberMoved(socketLocation);
        }
    }

    @Override
    public void onError(String error) {
        if (presenter.isStarted()) {
            presenter.getView().showError(error);
        }
    }
}
