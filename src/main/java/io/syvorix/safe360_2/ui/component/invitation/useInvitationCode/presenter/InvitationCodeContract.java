/*
 * Declares no members. InvitationCodePresenter implements it.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter;

public interface InvitationCodeContract {

}
