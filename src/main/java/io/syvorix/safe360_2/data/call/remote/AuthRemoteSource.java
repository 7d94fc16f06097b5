/*
 * Empty interface implemented by AuthRemoteSourceImpl; it declares no methods.
 */
package io.syvorix.safe360_2.data.call.remote;

public interface AuthRemoteSource {
}
