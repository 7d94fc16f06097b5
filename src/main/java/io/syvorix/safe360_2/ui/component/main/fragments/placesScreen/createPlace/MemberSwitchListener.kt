/*
 * Handles a toggle in a member row by forwarding the row's position, its member and the current
 * arrives and leaves switch states to the view model.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.widget.CompoundButton
import android.widget.Switch
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

internal class MemberSwitchListener(private val holder: CreatePlaceAdapter.MemberViewHolder,
                                    private val member: PlaceMember?) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // When the adapter is not editable, rows after position 1 flip the arrives switch back. If
        // this listener is attached to that switch, setting isChecked calls onCheckedChanged
        // again.
        if (!holder.adapter.state.isEditable) {
            if (holder.adapterPosition > 1) {
                holder.itemView.findViewById<Switch>(R.id.switch_arrives).isChecked = !holder.itemView.findViewById<Switch>(R.id.switch_arrives).isChecked
            }
        }
        holder.viewModel?. let {
            it.setUserToPlace(holder.adapterPosition, member, holder.itemView.findViewById<Switch>(R.id.switch_arrives).isChecked, holder.itemView.findViewById<Switch>(R.id.switch_leaves).isChecked)
        }
    }
}
