/*
 * Passes a PlaceMembersPage to an OnGetMembersByPlaceListener. On error it reports text only
 * through onFailure(message), the one error method that listener has.
 */
package io.syvorix.safe360_2.places.read

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.ErrorBody
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMembersPage
import io.syvorix.safe360_2.util2.JwtUtils

class GetMembersByPlaceCallback(
    val listener: IMemberUseCase.OnGetMembersByPlaceListener
) : DisposableSingleObserver<PlaceMembersPage>() {

    override fun onSuccess(members: PlaceMembersPage) =
        listener.onSuccess(members)

    override fun onError(e: Throwable) {
        e.message?.also { listener.onFailure(it) }
        val message = e.message
        e.printStackTrace()
        if (message != null && message.isEmpty().not()) {
            // No fallback call follows. A null message produces no listener call at all, and an
            // empty or unparseable one produces only the raw-message call above.
            JwtUtils.parseJson(ErrorBody::class.java, message)
                ?.errors?.star?.run {
                    listener.onFailure(this[0])
                }
        }
    }
}
