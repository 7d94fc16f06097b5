/*
 * Handles the result of deleting a member for MainPresenter2. Every outcome clears the view's
 * loading flag; then success shows the returned member and an error shows its message.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

class MemberCallback implements IMemberUseCase.OnDeleteMemberListener {
    final MainPresenter2 presenter;

    @Override
    public void onSuccess(Member member) {
        // Like the error paths, success checks isStarted and clears loading before updating the view.
        if (presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showMember(member);
        }
    }

    @Override
    public void onError(String message) {
        if (presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onFailure() {
        // Failure carries no message, so only loading is cleared.
        if (presenter.isStarted()) {
            presenter.getView().setLoading(false);
        }
    }

    MemberCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
