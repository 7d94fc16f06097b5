package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contract

import io.syvorix.safe360_2.ui.base.BasePresenter

/**
 * Fetches the user's own invite code and the device contacts; results go to the attached view.
 */
abstract class ShareInvitationPresenter : BasePresenter<IShareInvitationContract.View>() {

    abstract fun fetchInviteCode()

    abstract fun fetchContacts()
}
