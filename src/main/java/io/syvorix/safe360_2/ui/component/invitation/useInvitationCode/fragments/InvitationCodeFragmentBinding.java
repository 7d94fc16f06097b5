/*
 * Fills InvitationCodeFragment's six view fields from its layout through ButterKnife's Finder and
 * clears them on unbind. The fragment's setupViews and listeners rely on these fields being set
 * before they run.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Finder;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.PageFragmentUnbinder;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationEditText;
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar;

public class InvitationCodeFragmentBinding<T extends InvitationCodeFragment> extends PageFragmentUnbinder<T> {
    public InvitationCodeFragmentBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType fails when the id is missing or the view has another type, and it
        // names the field in its message. Each id here must exist in the fragment's layout.
        target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.btnScanQrCode = finder.findRequiredViewAsType(source, R.id.btn_scan_qr_code, "field 'btnScanQrCode'", Button.class);
        target.cpb_progress = finder.findRequiredViewAsType(source, R.id.cpb_progress, "field 'cpb_progress'", CustomProgressBar.class);
        target.clRoot = finder.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.edtInvitation = finder.findRequiredViewAsType(source, R.id.edt_invitation, "field 'edtInvitation'", InvitationEditText.class);
        target.txtError = finder.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below are cleared
        // through that reference.
        InvitationCodeFragment target = this.target;
        super.unbind();


        // Nulling releases the fragment's references to its views. Any use of these fields after
        // unbind throws a NullPointerException.
        target.btnNext = null;
        target.btnScanQrCode = null;
        target.cpb_progress = null;
        target.clRoot = null;
        target.edtInvitation = null;
        target.txtError = null;
    }
}
