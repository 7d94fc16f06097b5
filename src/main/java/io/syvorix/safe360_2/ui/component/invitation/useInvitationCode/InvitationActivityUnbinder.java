/*
 * ButterKnife binding for InvitationActivity. The constructor finds the back button as a required
 * view and the rotating card as an optional one, and unbind clears both fields after the base
 * unbind.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode;

import android.widget.ImageView;

import butterknife.internal.Finder;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.ActivityUnbinder;

public class InvitationActivityUnbinder<T extends InvitationActivity> extends ActivityUnbinder<T> {

    public InvitationActivityUnbinder(T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType fails if the back button is missing from the layout, whereas a
        // missing rotating card simply leaves imgRotationCard null.
        target.ivBtnBack = finder.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.imgRotationCard = finder.findOptionalViewAsType(source, R.id.img_rotating_card, "field 'imgRotationCard'", ImageView.class);
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        super.unbind();
        target.ivBtnBack = null;
        target.imgRotationCard = null;
    }
}
