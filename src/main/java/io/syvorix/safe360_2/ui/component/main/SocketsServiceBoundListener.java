/*
 * When the base activity delivers the bound SocketsService, this passes it to the activity's
 * MainPresenter2 through subscribeSockets.
 */
package io.syvorix.safe360_2.ui.component.main;

import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.ui.base.BaseActivity;

class SocketsServiceBoundListener implements BaseActivity.SocketsServiceListener {
    final MainActivity activity;

    @Override
    public void onSocketsService(SocketsService service) {
        activity.presenter.subscribeSockets(service);
    }

    SocketsServiceBoundListener(MainActivity activity) {
        this.activity = activity;
    }
}
