/*
 * Handles a change on a member row's switch. It first applies a subscription limit, then reports
 * the row position, the member and the current states of both switches to the holder's view model.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.widget.CompoundButton
import android.widget.Switch
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

class PlaceMemberSwitchListener(private val holder: CreatePlaceAdapter.MemberViewHolder, private val member: PlaceMember)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Without an active subscription the switch is flipped back for members past the second
        if(!holder.adapter!!.prefs.isSubscriptionActive() && holder.adapterPosition > 1) {
            holder.itemView.findViewById<Switch>(R.id.switch_leaves).setChecked(!holder.itemView.findViewById<Switch>(R.id.switch_leaves).isChecked)
        }
        // Both switches are read after any revert, so the view model receives the reverted leaves
        // state. A null viewModel skips the update.
        holder.viewModel?.setUserToPlace(holder.adapterPosition, member, holder.itemView.findViewById<Switch>(R.id.switch_arrives).isChecked, holder.itemView.findViewById<Switch>(R.id.switch_leaves).isChecked)
    }

}
