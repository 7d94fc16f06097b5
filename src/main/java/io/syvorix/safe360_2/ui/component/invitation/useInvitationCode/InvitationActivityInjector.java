/*
 * Dagger members injector that sets InvitationActivity's preferences and invitationPresenter
 * fields from two providers, preferences first, fetching each once per call.
 * InvitationActivity.initPresenter reads the invitationPresenter field set here, so injection has
 * to happen before it.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode;

import dagger.MembersInjector;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter.InvitationCodePresenter;
import io.syvorix.safe360_2.util2.UserPreferences;

import javax.inject.Provider;

public final class InvitationActivityInjector implements MembersInjector<InvitationActivity> {
    private final Provider<UserPreferences> preferencesProvider;
    private final Provider<InvitationCodePresenter> presenterProvider;

    public InvitationActivityInjector(Provider<UserPreferences> preferencesProvider, Provider<InvitationCodePresenter> presenterProvider) {
        this.preferencesProvider = preferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(InvitationActivity instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPreferences(InvitationActivity instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectPresenter(InvitationActivity instance, InvitationCodePresenter presenter) {
        instance.invitationPresenter = presenter;
    }
}
