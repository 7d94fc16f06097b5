/*
 * Marker interface for SocketsService; it declares no methods.
 */
package io.syvorix.safe360_2.services.component.sockets;

public interface SocketsServiceApi {
}
