/*
 * Implemented by the host. Through getView(), the presenter and InvitationCallback drive loading,
 * errors and the found member with these methods.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;

public interface InvitationCodeView extends MarkerDataProvider {
    void showError(String error);
    void setLoading(boolean loading);
    void showLoading(boolean loading);
    void showMember(Member member);
}
