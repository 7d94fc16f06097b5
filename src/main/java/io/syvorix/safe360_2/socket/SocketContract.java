/*
 * Callbacks that SocketUseCase's listeners invoke after parsing socket events. Error strings go to
 * the error methods, and typed payloads go to the others.
 */
package io.syvorix.safe360_2.socket;

import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth.Status;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth.User;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status.StatusOnline;

public interface SocketContract {

    interface BatteryCallback {
        void onBattery(BatteryStatus battery);

        void onBatteryError(String error);
    }

    /**
     * This callback has no error method, so status payloads without a status object never reach
     * the caller.
     */
    interface StatusOnlineCallback {
        void onStatusOnline(StatusOnline SocketStatus);

    }

    interface LocationCallback2 {
        void onLocation(SocketLocation location);

        void onLocationError(String error);
    }

    interface AuthCallback {
        void onUser(User user);

        void onStatus(Status status);

        void onAuthError(String error);
    }

}
