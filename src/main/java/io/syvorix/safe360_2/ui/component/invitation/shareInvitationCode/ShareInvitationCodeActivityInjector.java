/*
 * Dagger members injector that places a ShareCodePresenter from its provider into
 * ShareInvitationCodeActivity's invitationPresnter field, taking one value per injectMembers call.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode;

import dagger.MembersInjector;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presenter.ShareCodePresenter;

import javax.inject.Provider;

public final class ShareInvitationCodeActivityInjector implements MembersInjector<ShareInvitationCodeActivity> {
    private final Provider<ShareCodePresenter> invitationPresenterProvider;

    public ShareInvitationCodeActivityInjector(Provider<ShareCodePresenter> invitationPresenterProvider) {
        this.invitationPresenterProvider = invitationPresenterProvider;
    }

    @Override
    public void injectMembers(ShareInvitationCodeActivity instance) {
        injectInvitationPresenter(instance, invitationPresenterProvider.get());
    }

    /**
     * This alias forwards to injectInvitationPresenter, so both entry points set the same field.
     */
    public static void injectPresenter(ShareInvitationCodeActivity instance, ShareCodePresenter invitationPresenter) {
        injectInvitationPresenter(instance, invitationPresenter);
    }

    public static void injectInvitationPresenter(ShareInvitationCodeActivity instance, ShareCodePresenter invitationPresenter) {
        instance.invitationPresnter = invitationPresenter;
    }
}
