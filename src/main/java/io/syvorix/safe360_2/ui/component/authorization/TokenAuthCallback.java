/*
 * Handles the three outcomes of a create-invite-code call for AuthPresenter. Every outcome turns
 * the view's loading state off, and onError additionally shows the message it receives.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.places.read.IMemberUseCase;

class TokenAuthCallback implements IMemberUseCase.OnCreateInviteCodeListener {

    final AuthPresenter presenter;

    TokenAuthCallback(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JWToken data) {
        presenter.getView().setLoading(false);
    }

    @Override
    public void onError(String message) {
        presenter.getView().setLoading(false);
        presenter.getView().showError(message);
    }

    @Override
    public void onFailure() {
        presenter.getView().setLoading(false);
    }
}
