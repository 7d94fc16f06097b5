/*
 * Hides and empties the error label when the code field gains focus.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import android.widget.TextView
import io.syvorix.safe.R

internal class ErrorClearFocusListener(private val fragment: InputCodeFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus leaves the label untouched.
        if (hasFocus) {
            fragment.requireView().findViewById<TextView>(R.id.txt_error)!!.run {
                text = ""
                visibility = View.GONE
            }
        }
    }
}
