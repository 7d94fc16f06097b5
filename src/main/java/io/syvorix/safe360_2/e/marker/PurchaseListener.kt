package io.syvorix.safe360_2.e.marker

import com.android.billingclient.api.SkuDetails

interface PurchaseListener {

    /**
     * The out projection accepts a list of any subtype of SkuDetails.
     */
    fun onPurchasesUpdated(purchases: MutableList<out SkuDetails>)
}
