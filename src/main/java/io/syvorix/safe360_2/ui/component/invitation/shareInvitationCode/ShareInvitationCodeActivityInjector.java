package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode;

import dagger.MembersInjector;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presenter.ShareCodePresenter;

public final class ShareInvitationCodeActivityInjector implements MembersInjector<ShareInvitationCodeActivity> {
    /**
     * Only sets the activity's presenter field; nothing is attached or started here.
     */
    public static void injectInvitationPresenter(ShareInvitationCodeActivity instance, ShareCodePresenter invitationPresenter) {
        instance.invitationPresenter = invitationPresenter;
    }
}
