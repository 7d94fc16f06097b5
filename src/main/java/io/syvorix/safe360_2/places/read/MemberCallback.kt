package io.syvorix.safe360_2.places.read

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.Member
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody
import io.syvorix.safe360_2.util2.JwtUtils

class MemberCallback(
    private val listener: BehaviorRelay<Any?>
) : DisposableSingleObserver<Member>() {

    override fun onSuccess(member: Member) =
        listener.accept(member)

    override fun onError(e: Throwable) {
        // Always sends the raw message, Unit when missing, before any parsed text. So the listener
        // sees at least two values per failure.
        listener.accept(e.message ?: Unit)
        val message = e.message
        e.printStackTrace()
        if (message != null && message.isEmpty().not()) {
            JwtUtils.parseJson(ErrorBody::class.java, message)?.let { body ->
                // First field error wins; otherwise the body's own message
                body.errors?.run {
                    when {
                        // Each branch reads index 0, so an empty list in the chosen field throws.
                        code != null -> listener.accept(this.code[0])
                        star != null -> listener.accept(this.star[0])
                        member != null -> listener.accept(this.member[0])
                        else -> listener.accept(body.message)
                    }
                } ?: listener.accept(body.message)
                return
            }
        }
        // An empty string, not null, follows the raw message when nothing could be parsed.
        listener.accept("")
    }
}
