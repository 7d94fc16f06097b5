/*
 * Declares no methods; PushRemoteSource implements it as its type.
 */
package io.syvorix.safe360_2.push;

public interface PushGateway  {

}
