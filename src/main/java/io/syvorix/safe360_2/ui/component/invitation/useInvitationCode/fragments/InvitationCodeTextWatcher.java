/*
 * Watches the invitation field. Any edit first hides and clears the error text. A complete
 * six-character entry submits the code and logs an analytics event, but only when the fragment has
 * no deep link. With a deep link, every change only logs, since onResume submits that code itself.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments;

import android.text.Editable;
import android.view.View;

import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.util2.SimpleTextWatcher;

class InvitationCodeTextWatcher extends SimpleTextWatcher {

    final InvitationCodeFragment fragment;

    InvitationCodeTextWatcher(InvitationCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of the field's length filter, the sixth character is the point at which the code
        // is complete. A pasted or scanned six-character code triggers this too.
        if (s.length() == 6 && fragment.deepLink == null) {
            fragment.submitCode(s.toString());
            if (fragment.getContext() != null) Analytics.instance.trackEventWithSubType(fragment.getContext(), "ENTER_INVITATION_CODE", "INVITATION_CODE_ENTER");
        } else if (fragment.deepLink != null) {
            if (fragment.getContext() != null) Analytics.instance.trackEventWithSubType(fragment.getContext(), "ENTER_INVITATION_CODE", "INVITATION_CODE_ENTER");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
        // Runs before every change, so any stale error disappears as soon as the user edits.
        fragment.txtError.setVisibility(View.GONE);
        fragment.txtError.setText("");
    }
}
