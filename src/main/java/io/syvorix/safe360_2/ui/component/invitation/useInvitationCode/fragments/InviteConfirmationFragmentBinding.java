/*
 * Fills InviteConfirmationFragment's six view fields from its layout through ButterKnife's Finder
 * and clears them on unbind.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments;

import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.PageFragmentUnbinder;
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar;

public class InviteConfirmationFragmentBinding<T extends InviteConfirmationFragment> extends PageFragmentUnbinder<T> {
    public InviteConfirmationFragmentBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.btnYes = finder.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
        target.btnNo = finder.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", Button.class);
        target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtAddress = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.imgPhoto = finder.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", CircleImageView.class);
        // The progress bar's id is cpb_progress_one, not the cpb_progress used on the code screen.
        target.cpbProgress = finder.findRequiredViewAsType(source, R.id.cpb_progress_one, "field 'cpbProgress'", CustomProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below are cleared
        // through that reference.
        InviteConfirmationFragment target = this.target;
        super.unbind();


        // After this, view fields are null, so a click or relay handler that runs later would
        // throw.
        target.btnYes = null;
        target.btnNo = null;
        target.txtName = null;
        target.txtAddress = null;
        target.imgPhoto = null;
        target.cpbProgress = null;
    }
}
