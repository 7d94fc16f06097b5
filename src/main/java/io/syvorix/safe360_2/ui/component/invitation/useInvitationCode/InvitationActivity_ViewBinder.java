/*
 * ViewBinder through which ButterKnife binds an InvitationActivity: it creates an
 * InvitationActivityUnbinder, which does the view lookups and is returned for later unbinding.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationActivity_ViewBinder implements ViewBinder<InvitationActivity> {
    @Override
    public Unbinder bind(Finder finder, InvitationActivity target, Object source) {
        return new InvitationActivityUnbinder<InvitationActivity>(target, finder, source);
    }
}
