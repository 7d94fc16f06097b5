/*
 * Routes socket battery events to MainPresenter2's view while the presenter is started. A non-null
 * status goes to showBattery. An error is logged under the presenter's simpleName and then shown
 * as a message.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.socket.SocketContract;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;
import io.syvorix.safe360_2.analytics.Logger;

class BatteryStatusCallback implements SocketContract.BatteryCallback {
    final MainPresenter2 presenter;
    @Override
    public void onBattery(BatteryStatus battery) {
        // A null status is dropped silently, not reported as an error.
        if (battery != null) {
            if (presenter.isStarted()) {
                presenter.getView().showBattery(battery);
            }
        }
    }

    @Override
    public void onBatteryError(String message) {
        Logger.logDebug(presenter.simpleName, "Battery onFail" + message);
        // Unlike onBattery, this also checks getView() for null. The debug log line above is
        // written even while stopped.
        if (presenter.isStarted() && presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    BatteryStatusCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
