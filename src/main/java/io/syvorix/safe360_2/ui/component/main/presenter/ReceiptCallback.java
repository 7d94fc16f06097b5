/*
 * Delivers a loaded receipt, or its error message, to MainPresenter2's view. Loading is cleared
 * first in both cases, and nothing happens while the presenter is stopped.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.receipt.ReceiptCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;

class ReceiptCallback implements ReceiptCallbacks.ReceiptListener {
    final MainPresenter2 presenter;

    @Override
    public void onReceiptLoaded(BaseReceiptResponse data) {
        if (presenter.isStarted()) {
            presenter.getView().setLoading(false);
            // With MainPresenter as the view, the receipt is posted to its EventBus rather than
            // kept on a relay.
            presenter.getView().showReceipt(data);
        }
    }

    @Override
    public void onReceiptError(String message) {
        if (presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showMessage(message);
        }
    }

    ReceiptCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
