package io.syvorix.safe360_2.e.marker

import com.android.billingclient.api.E

interface PurchaseListener {

    /**
     * The out projection accepts a list of any subtype of E.
     */
    fun onPurchasesUpdated(purchases: MutableList<out E>)
}
