/*
 * Turns deeplink authentication on in the activity it was given whenever the clicked view is
 * tapped.
 */
package io.syvorix.safe360_2.ui.component.authorization.deeplink

import android.view.View

internal class DeeplinkAuthEnableClickListener(private val activity: DeeplinkAuthActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.setDeeplinkAuthEnabled(true)
    }
}
