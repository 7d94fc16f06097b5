/*
 * Forwards the outcome of a Single that emits an InviteCode to an OnUseInviteCodeListener. Unlike
 * the other callbacks here, it never sends the raw error message.
 */
package io.syvorix.safe360_2.places.read

import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody
import io.syvorix.safe360_2.util2.JwtUtils
import io.reactivex.observers.DisposableSingleObserver

class UseInviteCodeCallback(
    private val listener: IMemberUseCase.OnUseInviteCodeListener
): DisposableSingleObserver<InviteCode>() {

    override fun onSuccess(inviteCode: InviteCode) = listener.onSuccess(inviteCode)

    override fun onError(e: Throwable) {
        val message = e.message
        e.printStackTrace()
        if (message != null && message.isEmpty().not()) {
            JwtUtils.parseJson(ErrorBody::class.java, message)?.run {
                this.errors?.star?.run {
                    listener.onError(this[0])
                    // Returns only once a star entry was sent. A parsed body without star errors
                    // falls through to onFailure, so the listener gets either onError or
                    // onFailure, not both.
                    return
                }
            }
        }
        listener.onFailure()
    }
}
