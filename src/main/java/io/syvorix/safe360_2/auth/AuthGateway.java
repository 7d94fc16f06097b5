/*
 * Declares no methods; AuthRemoteSource implements it as its gateway type.
 */
package io.syvorix.safe360_2.auth;

public interface AuthGateway {
}
