package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode;

import dagger.MembersInjector;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter.InvitationCodePresenter;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Writes the preferences and presenter directly into the activity's fields. Both must be set
 * before onCreate and initPresenter use them.
 */
public final class InvitationActivityInjector implements MembersInjector<InvitationActivity> {
    public static void injectPreferences(InvitationActivity instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectPresenter(InvitationActivity instance, InvitationCodePresenter presenter) {
        instance.invitationPresenter = presenter;
    }
}
