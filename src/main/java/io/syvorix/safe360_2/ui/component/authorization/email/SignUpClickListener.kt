/*
 * Sends the typed code and the activity's email to the view model for verification and logs the
 * attempt.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import io.syvorix.safe.R
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationEditText
import io.syvorix.safe360_2.analytics.Analytics

internal class SignUpClickListener(private val fragment: InputCodeFragment) : View.OnClickListener {

    override fun onClick(button: View) {
        // The result comes back through the view model's live data, handled by the observers that
        // InputCodeFragment registers.
        fragment.inputCodeViewModel.verifyCode(
            fragment.requireView().findViewById<InvitationEditText>(
                R.id.edt_code
            )!!.text.toString(), fragment.activity!!.getEmail()
        )

        Analytics.trackEvent(fragment.context!!, "Email code entered")
    }
}
