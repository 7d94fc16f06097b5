package io.syvorix.safe360_2.ui.component.subscription.defaultActivity

import io.syvorix.safe360_2.services.component.subscription.SubscriptionService
import io.syvorix.safe360_2.ui.base.BaseSubscriptionActivity

/**
 * Once the service is bound, receipts go to the activity's onReceipt and the store's products to
 * its onPurchasesUpdated. A null service is ignored.
 */
internal class SubscriptionServiceConnectionListener(private val activity: SubscriptionActivity) : BaseSubscriptionActivity.SubscriptionServiceListener {
    override fun onSubscriptionServiceReady(service: SubscriptionService?) {
        service?.setReceiptCallback(activity)
        service?.loadProducts(activity)
    }
}
