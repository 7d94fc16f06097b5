package io.syvorix.safe360_2.places.write

import e.b.f.a_2
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

class SetUserToPlaceObserver(private val userLinkListener: PlaceCallbacks.PlaceMemberListener): a_2<PlaceMember>() {

    override fun onSuccess(t: PlaceMember) {
        userLinkListener.onSuccess(t)
    }

    /**
     * The listener receives the error only as e.toString(), without the Throwable.
     */
    override fun a(e: Throwable) {
        userLinkListener.onError(e.toString())
    }
}
