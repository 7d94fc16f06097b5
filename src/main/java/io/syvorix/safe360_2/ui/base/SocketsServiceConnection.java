/*
 * Receives the SocketsService connection for a BaseActivity, stores the service and bound flag on
 * it, and notifies its sockets callback.
 */
package io.syvorix.safe360_2.ui.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.syvorix.safe360_2.services.component.sockets.SocketsService;

class SocketsServiceConnection implements ServiceConnection {
    final BaseActivity activity;

    SocketsServiceConnection(BaseActivity ref) {
        activity = ref;
    }


    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {

        // Only this service's binder is accepted. Others leave socketsService and socketsBound as
        // they were.
        if (service instanceof SocketsService.LocalBinder) {
            SocketsService.LocalBinder binder;
            binder = (SocketsService.LocalBinder) service;
            activity.socketsService = binder.getService();
            if (activity.socketsCallback != null)
                activity.socketsCallback.onSocketsService(activity.socketsService);
            activity.socketsBound = true;
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // The flag and reference are cleared together, so socketsBound false always pairs with a
        // null service after a disconnect.
        activity.socketsBound = false;
        activity.socketsService = null;
    }
}
