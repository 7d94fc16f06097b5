package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contract

import io.syvorix.safe360_2.contact.ContactItem
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider

/**
 * The share-invitation screen as its presenter sees it.
 */
interface IShareInvitationContract {

    interface View : MarkerDataProvider {
        fun setProgressVisibility(visibility: Boolean)
        fun onError(err: String)
        fun onInviteCodeCreated(inviteCode: InviteCode)
        fun contactsReceived(contactItems: List<ContactItem>)
    }
}
