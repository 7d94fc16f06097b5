/*
 * Turns the presenter's invite results into view calls, acting only while the presenter is
 * started. Success shows the member. Error and failure both clear the stored code and turn loading
 * off, and only an error shows a message.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter;

import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

class InvitationCallback implements IMemberUseCase.OnSetLocationStatusListener {

    final InvitationCodePresenter presenter;

    InvitationCallback(InvitationCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Member member) {
        if (presenter.isStarted()) {
            // After a confirmation submit, loading stays on on success, and the confirmation relay
            // moves on from there.
            if (!presenter.fromDeepLink) {
                presenter.getView().setLoading(false);
            }
            presenter.getView().showMember(member);
        }
    }

    @Override
    public void onError(String error) {
        if (presenter.isStarted()) {
            // Clearing code means getCode returns null until the next submit.
            presenter.code = null;
            presenter.getView().setLoading(false);
            presenter.getView().showError(error);
        }
    }

    @Override
    public void onFailure() {
        if (presenter.isStarted()) {
            presenter.code = null;
            presenter.getView().setLoading(false);
        }
    }
}
