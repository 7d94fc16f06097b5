/*
 * Passes receipt results from ReceiptManager to the callback registered on SubscriptionService.
 * The field is read at delivery time, so a later setReceiptCallback takes effect for the next
 * result.
 */
package io.syvorix.safe360_2.services.component.subscription;

import io.syvorix.safe360_2.receipt.ReceiptCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.analytics.Logger;

class ReceiptResultListener implements ReceiptCallbacks.ReceiptListener {
    final SubscriptionService service;

    ReceiptResultListener(SubscriptionService service) {
        this.service = service;
    }

    @Override
    public void onReceiptLoaded(BaseReceiptResponse response) {
        // With no registered callback a loaded receipt is dropped and not logged.
        if (service.receiptCallback != null) {
            Logger.logInfo(service.logTag, response.toString());
            service.receiptCallback.onReceipt(response);
        }
    }

    @Override
    public void onReceiptError(String error) {
        if (service.receiptCallback != null) {
            // An error reaches the callback as a null response, so callbacks must handle null; the
            // error text is logged either way.
            service.receiptCallback.onReceipt(null);
        }
        Logger.logInfo(service.logTag, error);
    }
}
