/*
 * Implements ButterKnife's ViewBinder for InviteConfirmationFragment by returning a new
 * InviteConfirmationFragmentBinding, which binds the views at once and later unbinds them.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteConfirmationFragment_ViewBinder implements ViewBinder<InviteConfirmationFragment> {

    @Override
    public Unbinder bind(Finder finder, final InviteConfirmationFragment target,
                                                        Object source) {
        return new InviteConfirmationFragmentBinding<>(target, finder, source);
    }
}
