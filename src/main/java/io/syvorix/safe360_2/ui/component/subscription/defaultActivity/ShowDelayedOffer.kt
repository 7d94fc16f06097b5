package io.syvorix.safe360_2.ui.component.subscription.defaultActivity

import android.view.View
import kotlinx.android.synthetic.main.activity_subscription.*

/**
 * Posted 4 s after a year offer opens: only then is its close button shown.
 */
internal class ShowDelayedOffer(private val activity: SubscriptionActivity) : Runnable {
    override fun run() {
        activity.iv_btn_close.visibility = View.VISIBLE
    }
}
