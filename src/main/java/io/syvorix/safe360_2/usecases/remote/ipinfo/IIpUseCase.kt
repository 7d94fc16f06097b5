/*
 * Declares a use-case contract whose only member is an empty listener interface.
 */
package io.syvorix.safe360_2.usecases.remote.ipinfo

interface IIpUseCase {
    interface OnIpInfoListener
}
