/*
 * PlaceMemberListener whose two callbacks ignore their arguments, for callers that must supply a
 * listener but need no reaction.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

class NoOpPlaceMemberListener : PlaceCallbacks.PlaceMemberListener {
    override fun onMemberSelected(placeMember: PlaceMember) {

    }

    override fun onError(err: String) {

    }
}
