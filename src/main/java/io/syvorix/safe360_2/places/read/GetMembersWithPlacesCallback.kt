package io.syvorix.safe360_2.places.read

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody
import io.syvorix.safe360_2.util2.JwtUtils

class GetMembersWithPlacesCallback(
    private val listener: BehaviorRelay<Any?>,
) : DisposableSingleObserver<MembersWithPlaces>() {

    override fun onSuccess(membersWithPlaces: MembersWithPlaces) {
        listener.accept(membersWithPlaces)
    }

    override fun onError(e: Throwable) {
        // The raw message, Unit when missing (a relay takes no null), always goes first. A second accept follows unless
        // parsing succeeds without star errors.
        listener.accept(e.message ?: Unit)
        val message = e.message
        e.printStackTrace()
        if (message != null && message.isNotEmpty()) {
            JwtUtils.parseJson(ErrorBody::class.java, message)?.run {
                this.errors?.star?.run {
                    listener.accept(this[0])
                }
                return
            }
        }
        // Unit marks a message that was missing, empty or unparseable. A parsed body returns
        // before reaching this line.
        listener.accept(Unit)
    }
}
