/*
 * Handles the billing client's connection result for SubscriptionService. A successful setup marks
 * the service ready, asks for purchase history and then loads product details. A failed setup or a
 * later disconnect sets the ready flag false.
 */
package io.syvorix.safe360_2.services.component.subscription;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.syvorix.safe360_2.analytics.Logger;

class BillingSetupListener implements BillingClientStateListener {
    final SubscriptionService service;

    BillingSetupListener(SubscriptionService service) {
        this.service = service;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        // The flag is true only after a successful setup.
        service.billingReady.set(billingResult.getResponseCode() == 0);
        // Response code 0 is BillingResponseCode.OK; both the history query and the product load
        // run asynchronously.
        if (billingResult.getResponseCode() == 0) {
            service.queryActivePurchases();
            Logger.logDebug(service.logTag, "onBillingSetupFinished success ");
            service.loadProducts(service.productsListener);
        } else {
            // Failures are recorded twice, as an info log line and as a reported exception
            // carrying the code.
            Logger.logInfo(service.logTag, "onBillingSetupFinished failed code: " + billingResult.getResponseCode());
            Logger.logException(new Throwable("onBillingSetupFinished failed code: " + billingResult.getResponseCode()));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        service.billingReady.set(false);
    }
}
