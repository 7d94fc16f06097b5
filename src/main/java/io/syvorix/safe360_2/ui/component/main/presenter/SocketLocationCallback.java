/*
 * Passes each socket location update, or a socket location error message, to MainPresenter2's
 * view. Both are dropped while the presenter is stopped.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.socket.SocketContract;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;

class SocketLocationCallback implements SocketContract.LocationCallback2 {
    final MainPresenter2 presenter;

    @Override
    public void onLocation(SocketLocation socketLocation) {
        if (presenter.isStarted()) {
            // With MainPresenter as the view, this lands on locationSubject, whose latest value is
            // replayed to new subscribers.
            presenter.getView().showLocation(socketLocation);
        }
    }

    @Override
    public void onLocationError(String message) {
        if (presenter.isStarted()) {
            presenter.getView().showMessage(message);
        }
    }

    SocketLocationCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
