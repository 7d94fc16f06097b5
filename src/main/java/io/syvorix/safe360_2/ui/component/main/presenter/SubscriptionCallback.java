/*
 * Handles the response to setting the global location status for MainPresenter2. Every outcome
 * clears the view's loading flag while started, and only the error path also shows a message. The
 * SubscriptionSuccess data is not read.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess;

class SubscriptionCallback implements IMemberUseCase.OnSetGlobalLocationStatusListener {
    final MainPresenter2 presenter;

    @Override
    public void onSuccess(SubscriptionSuccess data) {
        if (presenter.isStarted()) {
            presenter.getView().setLoading(false);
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
        // Failure has no message, so clearing loading is all it does.
        if (presenter.isStarted()) {
            presenter.getView().setLoading(false);
        }
    }

    SubscriptionCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
