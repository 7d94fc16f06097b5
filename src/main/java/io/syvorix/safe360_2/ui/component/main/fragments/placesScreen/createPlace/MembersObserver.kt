/*
 * Passes the observed value to the fragment as a member list. A non-list value throws here, and
 * the element types are not checked.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

internal class MembersObserver(private val fragment: CreatePlaceFragment) : Observer<Any> {

    override fun onChanged(list: Any?) {
        fragment.callMembersListUpdated(list as List<PlaceMember>?)
    }
}
