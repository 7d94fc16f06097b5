/*
 * Clears and hides the fragment's error text whenever the email field gains focus, so a previous
 * error disappears as soon as the user returns to the field.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import android.widget.TextView
import io.syvorix.safe.R

class EmailFocusListener(private val fragment: InputEmailFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.requireView().findViewById<TextView>(R.id.txt_error).text = ""
            fragment.requireView().findViewById<TextView>(R.id.txt_error).visibility = View.GONE
        }
    }
}
