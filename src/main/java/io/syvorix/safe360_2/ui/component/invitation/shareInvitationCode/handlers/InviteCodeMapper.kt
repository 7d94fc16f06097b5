/*
 * Maps an invite code without changing it and, as a side effect, sets up the share list on the
 * fragment. The code is stored on the fragment and wrapped in a new ShareCodeEvent adapter. The
 * adapter is attached to the invitation recycler view with a horizontal layout. The same value is
 * then passed downstream.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Function
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareCodeEvent

internal class InviteCodeMapper(private val fragment: ShareCodeFragment) : Function<InviteCode, InviteCode> {
    /**
     * It touches views through requireView(), so it must run on the main thread while the fragment
     * has a view. Returning the input keeps later stages working on the code stored here.
     */
    override fun apply(inviteCode: InviteCode): InviteCode {
        fragment.inviteCode = inviteCode.code
        fragment.inviteAdapter = ShareCodeEvent(inviteCode.code)

        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.invitation_recycler_view)
        recyclerView.adapter = fragment.inviteAdapter
        fragment.requireView().findViewById<RecyclerView>(R.id.invitation_recycler_view).layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false)

        return inviteCode
    }
}
