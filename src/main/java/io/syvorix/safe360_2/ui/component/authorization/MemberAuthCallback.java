/*
 * Handles the three outcomes of a delete-member call for AuthPresenter. Every outcome clears the
 * view's loading state, and onError also shows the message it receives.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.places.read.IMemberUseCase;

class MemberAuthCallback implements IMemberUseCase.OnDeleteMemberListener {

    final AuthPresenter presenter;

    MemberAuthCallback(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Member member) {
        presenter.getView().setLoading(false);
    }

    @Override
    public void onError(String message) {
        presenter.getView().setLoading(false);
        presenter.getView().showError(message);
    }

    /**
     * onFailure carries no message, so only the loading state is cleared.
     */
    @Override
    public void onFailure() {
        presenter.getView().setLoading(false);
    }
}
