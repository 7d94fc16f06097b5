/*
 * Forwards the outcome of a Single that emits a SubscriptionSuccess to an
 * OnSetGlobalLocationStatusListener. A failure is reported as onError text, or as onFailure when
 * no ErrorBody is parsed.
 */
package io.syvorix.safe360_2.places.read

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody
import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess
import io.syvorix.safe360_2.util2.JwtUtils

class SetGlobalLocationStatusCallback(
    private val listener: IMemberUseCase.OnSetGlobalLocationStatusListener
) : DisposableSingleObserver<SubscriptionSuccess>() {

    override fun onSuccess(subscriptionSuccess: SubscriptionSuccess) =
        listener.onSuccess(subscriptionSuccess)

    override fun onError(e: Throwable) {
        // Example: a message that parses to star errors ["x"] gives onError(message), then
        // onError("x"), and no onFailure.
        e.message?.also { listener.onError(it) }
        val message = e.message
        e.printStackTrace()
        if (message != null && message.isEmpty().not()) {
            JwtUtils.parseJson(ErrorBody::class.java, message)?.run {
                this.errors?.star?.run {
                    listener.onError(this[0])
                }
                return
            }
        }
        listener.onFailure()
    }

}
