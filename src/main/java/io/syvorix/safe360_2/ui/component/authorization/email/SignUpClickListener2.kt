/*
 * Handles a tap on the email submit button. It hides the keyboard, hands the entered text and the
 * activity's sign-up flag to the fragment's EmailViewModel, drops focus from the field and records
 * an analytics event.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Analytics

class SignUpClickListener2(private val fragment: InputEmailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.keyboardManager!!.hideKeyboard()
        fragment.inputEmailViewModel.submitEmail(fragment.requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString(), fragment.activity!!.isSignUp())
        fragment.requireView().findViewById<TextInputEditText>(R.id.edt_email).clearFocus()
        Analytics.trackEvent(fragment.context!!,"Email entered")
    }
}
