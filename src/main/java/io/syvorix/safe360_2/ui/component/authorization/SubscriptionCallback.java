/*
 * Listener for setting the global location status that only updates the view. Every outcome clears
 * loading, and an error also shows its message.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess;
import io.syvorix.safe360_2.places.read.IMemberUseCase;

class SubscriptionCallback implements IMemberUseCase.OnSetGlobalLocationStatusListener {

    final AuthPresenter presenter;

    SubscriptionCallback(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(SubscriptionSuccess success) {
        presenter.getView().setLoading(false);
    }

    @Override public void onError(String error) {
        // Loading ends before the error message is shown.
        presenter.getView().setLoading(false);
        presenter.getView().showError(error);
    }

    @Override public void onFailure() {
        presenter.getView().setLoading(false);
    }
}
