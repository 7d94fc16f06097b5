/*
 * Assigns the EventBus and SocketUseCase fields of a SocketsService, taking fresh values from two
 * Providers on each injectMembers call. The static methods let a component assign values it
 * already holds. injectBus delegates to the EventBus setter, and the SocketUseCase overload of
 * injectSessionStore delegates to the socket client setter.
 */
package io.syvorix.safe360_2.services.component.sockets;

import io.syvorix.safe360_2.socket.SocketUseCase;
import io.syvorix.safe360_2.events.EventBus;

import javax.inject.Provider;

public final class SocketsService_MembersInjector implements dagger.MembersInjector<SocketsService> {
  private final Provider<EventBus> sessionStoreProvider;
  private final Provider<SocketUseCase> socketClientProvider;

  public SocketsService_MembersInjector(
      Provider<EventBus> sessionStoreProvider, Provider<SocketUseCase> socketClientProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public void injectMembers(SocketsService instance) {
    // The session store is set before the socket client; neither assignment depends on the other.
    injectSessionStore(instance, sessionStoreProvider.get());
    injectSocketClient(instance, socketClientProvider.get());
  }

  public static void injectBus(SocketsService instance, EventBus sessionStore) {
    injectSessionStore(instance, sessionStore);
  }

  /**
   * Overload resolution on the SocketUseCase argument routes this call to socketClient.
   */
  public static void injectSessionStore(SocketsService instance, SocketUseCase socketClient) {
    injectSocketClient(instance, socketClient);
  }

  public static void injectSessionStore(
      SocketsService instance, EventBus sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectSocketClient(
      SocketsService instance, SocketUseCase socketClient) {
    instance.socketClient = socketClient;
  }
}
