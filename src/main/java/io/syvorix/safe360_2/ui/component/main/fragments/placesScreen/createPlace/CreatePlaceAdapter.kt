package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember
import io.syvorix.safe360_2.utils.SafeControlPreferences

/**
 * The members of the place, one row each, with an "arrives" and a "leaves" switch. Changes go to
 * the view model through MemberSwitchListener (arrives) and PlaceMemberSwitchListener (leaves).
 */
class CreatePlaceAdapter(
    private var members: List<PlaceMember?>?,
    private val viewModel: CreatePlaceViewModel
) : RecyclerView.Adapter<CreatePlaceAdapter.MemberViewHolder>() {

    val prefs = SafeControlPreferences(viewModel.getApplication<Application>())

    /**
     * Without an active subscription only the first two rows may be edited.
     */
    val state = EditState()

    // null until the first connectivity report; the switches are disabled only while offline.
    private var connected: Boolean? = null

    fun setMembers(members: List<PlaceMember?>) {
        this.members = members
    }

    fun setConnected(connected: Boolean?) {
        this.connected = connected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_member, parent, false)
        return MemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        members!![position]?.let { holder.bind(it) }
    }

    inner class EditState {
        val isEditable: Boolean
            get() = prefs.isSubscriptionActive
    }

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val adapter: CreatePlaceAdapter
            get() = this@CreatePlaceAdapter

        val viewModel: CreatePlaceViewModel?
            get() = this@CreatePlaceAdapter.viewModel

        private val nameLabel: TextView = itemView.findViewById(R.id.txt_member_name)
        private val arrivesSwitch: Switch = itemView.findViewById(R.id.switch_arrives)
        private val leavesSwitch: Switch = itemView.findViewById(R.id.switch_leaves)

        fun bind(member: PlaceMember) {
            nameLabel.text = member.name
            // Listeners are detached while the stored flags are shown, so binding sends nothing.
            arrivesSwitch.setOnCheckedChangeListener(null)
            leavesSwitch.setOnCheckedChangeListener(null)
            arrivesSwitch.isChecked = member.arriving == true
            leavesSwitch.isChecked = member.leaving == true
            arrivesSwitch.isEnabled = connected != false
            leavesSwitch.isEnabled = connected != false
            arrivesSwitch.setOnCheckedChangeListener(MemberSwitchListener(this, member))
            leavesSwitch.setOnCheckedChangeListener(PlaceMemberSwitchListener(this, member))
        }
    }
}
