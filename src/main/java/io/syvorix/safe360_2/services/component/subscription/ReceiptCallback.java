/*
 * Single-method callback that receives a server receipt result, or null when fetching it failed.
 */
package io.syvorix.safe360_2.services.component.subscription;

import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;

@FunctionalInterface
public interface ReceiptCallback {

    void onReceipt(BaseReceiptResponse response);
}
