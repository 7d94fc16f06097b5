/*
 * Forwards a guest-login JWToken to GuestAuthListener.onSuccess; on error it prints the stack
 * trace and passes the error's toString() text to onError.
 */
package io.syvorix.safe360_2.usecases.remote.guest

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken

class GuestAuthFlagSubscriber(private val listener: GuestAuthUseCase.GuestAuthListener) : DisposableSingleObserver<JWToken>() {
    override fun onSuccess(t: JWToken) = listener.onSuccess(t)

    override fun onError(e: Throwable) {
        e.printStackTrace()
        listener.onError(e.toString())
    }
}
