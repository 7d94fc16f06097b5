/*
 * Handles the three outcomes of a get-members call for AuthPresenter. Every outcome clears the
 * view's loading state, and onError also passes its message to showError.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.response.Members;
import io.syvorix.safe360_2.places.read.IMemberUseCase;

class MembersAuthCallback implements IMemberUseCase.OnGetMembers {

    final AuthPresenter presenter;

    MembersAuthCallback(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Members members) {
        presenter.getView().setLoading(false);
    }

    @Override
    public void onError(String message) {
        presenter.getView().setLoading(false);
        presenter.getView().showError(message);
    }

    /**
     * With no message available on failure, nothing beyond clearing loading is shown.
     */
    @Override
    public void onFailure() {
        presenter.getView().setLoading(false);
    }
}
