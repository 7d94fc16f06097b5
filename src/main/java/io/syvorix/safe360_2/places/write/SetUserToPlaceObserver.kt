/*
 * Hands the PlaceMember returned by linkUserToPlace on to a PlaceMemberListener, or the error as a
 * string.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

class SetUserToPlaceObserver(private val userLinkListener: PlaceCallbacks.PlaceMemberListener): DisposableSingleObserver<PlaceMember>() {

    override fun onSuccess(t: PlaceMember) {
        userLinkListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        userLinkListener.onError(e.toString())
    }
}
