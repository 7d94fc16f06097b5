/*
 * Handles socket authentication events for SocketsService. User and error events are only logged,
 * while a status event ends the session by disconnecting the service's socket client and sending a
 * local logout broadcast. It reads the service's package-visible tag and socketClient, so the
 * service must be injected before events arrive.
 */
package io.syvorix.safe360_2.services.component.sockets;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.syvorix.safe360_2.socket.SocketContract;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth.Status;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth.User;
import io.syvorix.safe360_2.analytics.Logger;

class SocketsEventListener implements SocketContract.AuthCallback {
  final SocketsService service;

  SocketsEventListener(final SocketsService service) {
    this.service = service;
  }

  @Override
  public void onUser(final User user) {
    Logger.logWarning(service.tag, "onSocketsConnected: "+user.toString());
  }

  @Override
  public void onStatus(final Status status) {
    Logger.logWarning(service.tag, "onParallel: "+status.toString());

    // The disconnect runs before the broadcast is sent, so the socket is already closed when the
    // logout action goes out.
    service.socketClient.disconnect();
    // LocalBroadcastManager keeps the logout action inside this app's process.
    Intent logoutIntent = new Intent("io.syvorix.safe.broadcast_logout");
    LocalBroadcastManager.getInstance(service.getApplicationContext())
        .sendBroadcast(logoutIntent);
  }

  @Override
  public void onAuthError(final String error) {
    Logger.logInfo(service.tag, error);
  }
}
