/*
 * Watches the code field: any edit hides a stale error, and a full code submits itself.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.TextView
import io.syvorix.safe.R
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationEditText
import io.syvorix.safe360_2.util2.SimpleTextWatcher

class CodeTextWatcher(private val fragment: InputCodeFragment) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)

        // The error label is only cleared when it holds text, so typing without an error shown
        // does nothing here.
        fragment.requireView().findViewById<TextView>(R.id.txt_error)!!.run {
            if (text!!.isNotEmpty()) {
                visibility = View.GONE
                text = ""
            }
        }

        // Five is the limit set by the LengthFilter in InputCodeFragment, so the code is submitted
        // as soon as the field is full. It does this by clicking the sign-up button, which runs
        // SignUpClickListener.
        if (s.length == 5) {
            fragment.requireView().findViewById<InvitationEditText>(R.id.edt_code).clearFocus()
            fragment.requireView().findViewById<Button>(R.id.btn_sign_up_code)!!.callOnClick()
        }
    }
}
