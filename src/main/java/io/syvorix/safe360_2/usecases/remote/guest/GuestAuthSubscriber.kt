/*
 * Maps a JWToken Single onto GuestAuthListener: success forwards the token, and failure prints the
 * trace and reports its toString() text, the same as GuestAuthFlagSubscriber.
 */
package io.syvorix.safe360_2.usecases.remote.guest

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken

class GuestAuthSubscriber(private val listener: GuestAuthUseCase.GuestAuthListener) : DisposableSingleObserver<JWToken>() {
    override fun onSuccess(t: JWToken) = listener.onSuccess(t)

    override fun onError(e: Throwable) {
        e.printStackTrace()
        listener.onError(e.toString())
    }
}
