package io.syvorix.safe360_2.services.component.sockets;

import io.syvorix.safe360_2.socket.SocketUseCase;
import io.syvorix.safe360_2.events.EventBus;

public final class SocketsService_MembersInjector implements dagger.MembersInjector<SocketsService> {

  /**
   * onCreate overwrites this with the application's session.
   */
  public static void injectSessionStore(
      SocketsService instance, EventBus sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectSocketClient(
      SocketsService instance, SocketUseCase socketClient) {
    // The only assignment of socketClient. It must happen before connect() in onCreate.
    instance.socketClient = socketClient;
  }
}
