package io.syvorix.safe360_2.ui.component.subscription

import com.android.billingclient.api.SkuDetails

/**
 * A subscription screen that starts the purchase of the chosen product.
 */
interface ISubscriptionInterLayer {
    fun onClickSubscribe(skuDetails: SkuDetails?)
}
