package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presenter

import io.syvorix.safe360_2.contact.ContactItem
import io.syvorix.safe360_2.places.read.IMemberUseCase
import io.syvorix.safe360_2.places.read.PlacesReadInteractor
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contract.ShareInvitationPresenter
import io.syvorix.safe360_2.usecases.local.contacts.ContactsUseCaseImpl
import io.syvorix.safe360_2.usecases.local.contacts.IGetContactsUseCase

/**
 * The invite code comes from PlacesReadInteractor.getInviteCode, the contacts from ContactsUseCaseImpl.
 * Both answer on the main thread; a view that is gone by then hears nothing.
 */
class ShareCodePresenter(private val interactor: PlacesReadInteractor,
                         private val contactsUseCase: ContactsUseCaseImpl) : ShareInvitationPresenter(),
        IMemberUseCase.OnUseInviteCodeListener, IGetContactsUseCase.GetContactsListener {

    override fun fetchInviteCode() {
        view?.setProgressVisibility(true)
        interactor.getInviteCode(this)
    }

    override fun fetchContacts() {
        contactsUseCase.getContacts(this)
    }

    override fun onSuccess(inviteCode: InviteCode) {
        view?.setProgressVisibility(false)
        view?.onInviteCodeCreated(inviteCode)
    }

    override fun onFailure() {
        view?.setProgressVisibility(false)
    }

    // Shared by both requests: an invite-code error and a contacts error end the same way.
    override fun onError(message: String) {
        view?.setProgressVisibility(false)
        view?.onError(message)
    }

    override fun onContactsLoaded(contactEntities: List<ContactItem>) {
        view?.contactsReceived(contactEntities)
    }
}
