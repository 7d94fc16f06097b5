/*
 * Implements ButterKnife's ViewBinder for InvitationCodeFragment: the returned
 * InvitationCodeFragmentBinding binds the views at construction and clears them when unbound.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationCodeFragment_ViewBinder implements ViewBinder<InvitationCodeFragment> {

    @Override
    public Unbinder bind(Finder finder, final InvitationCodeFragment target,
                                                        Object source) {
        return new InvitationCodeFragmentBinding<>(target, finder, source);
    }
}
