/*
 * Revalidates InputEmailFragment's email field after each edit. Any shown error is cleared first;
 * then the field's end icon and the submit button's visibility follow fragment.isEmailValid, so
 * the button stays visible only while the current text passes that check.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import io.syvorix.safe.R
import io.syvorix.safe360_2.util2.SimpleTextWatcher
import io.syvorix.safe360_2.util2.ValueChecks

class EmailTextWatcher(private val fragment: InputEmailFragment) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        // Clearing the error here also shows the button, but the validity check below runs
        // afterwards and hides it again for invalid text, so that check decides the final state.
        if (!ValueChecks.isEmptySequence(fragment.requireView().findViewById<TextView>(
                R.id.txt_error
            ).text)) {
            fragment.requireView().findViewById<TextView>(
                R.id.txt_error
            ).text = ""
            fragment.requireView().findViewById<TextView>(
                R.id.txt_error
            ).visibility = View.GONE
            fragment.requireView().findViewById<Button>(
                R.id.btn_sign_up_email
            ).visibility = View.VISIBLE
        }
        // Reads the field's text rather than s; valid input gets a check mark drawable at the end
        // of the field, invalid input a red cross.
        if (fragment.isEmailValid(fragment.requireView().findViewById<TextInputEditText>(R.id.edt_email).text.toString())){
            fragment.requireView().findViewById<Button>(
                R.id.btn_sign_up_email
            ).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextInputEditText>(R.id.edt_email).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_ok2,0)
        } else {
            fragment.requireView().findViewById<TextInputEditText>(R.id.edt_email).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_red_cross,0)
            fragment.requireView().findViewById<Button>(
                R.id.btn_sign_up_email
            ).visibility = View.GONE
        }
    }
}
