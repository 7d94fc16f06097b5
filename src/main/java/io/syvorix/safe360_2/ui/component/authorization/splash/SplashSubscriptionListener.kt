/*
 * Once the subscription service connects, it registers the splash activity as the receipt
 * callback. A null service is ignored.
 */
package io.syvorix.safe360_2.ui.component.authorization.splash

import io.syvorix.safe360_2.services.component.subscription.SubscriptionService
import io.syvorix.safe360_2.ui.base.BaseSubscriptionActivity

internal class SplashSubscriptionListener(private val activity: SplashActivity) : BaseSubscriptionActivity.SubscriptionServiceListener {
    override fun onSubscriptionServiceReady(service: SubscriptionService?) { service?.setReceiptCallback(activity) }
}
