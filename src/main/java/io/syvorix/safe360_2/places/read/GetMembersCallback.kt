package io.syvorix.safe360_2.places.read

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.Members
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody
import io.syvorix.safe360_2.util2.JwtUtils

class GetMembersCallback(
    private val listener: BehaviorRelay<Any?>
) : DisposableSingleObserver<Members>() {

    override fun onSuccess(members: Members) =
        listener.accept(members)

    override fun onError(e: Throwable) {
        // The raw message, Unit when missing (a relay takes no null), always goes first. Then either the first star error or
        // Unit follows.
        listener.accept(e.message ?: Unit)
        val message = e.message
        e.printStackTrace()
        if (message != null && message.isEmpty().not()) {
            JwtUtils.parseJson(ErrorBody::class.java, message)?.run {
                this.errors?.star?.run {
                    // Index 0 throws if star is an empty list.
                    listener.accept(this[0])
                }
                return
            }
        }
        listener.accept(Unit)
    }
}
