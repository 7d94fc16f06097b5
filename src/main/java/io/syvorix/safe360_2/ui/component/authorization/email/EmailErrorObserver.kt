/*
 * Shows each error message pushed to it on the email form: the field gets a red cross icon, the
 * error label becomes visible with the message, and the sign-up button is hidden.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import io.syvorix.safe.R

internal class EmailErrorObserver(private val owner: InputEmailFragment): Observer<String>{
    override fun onChanged(err: String?) {
        owner.setVisible(true)
        owner.view?.findViewById<TextInputEditText>(R.id.edt_email)!!
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_red_cross, 0)
        owner.view?.findViewById<TextView>(R.id.txt_error)!!.visibility = View.VISIBLE
        // A null message clears the label's text.
        owner.view?.findViewById<TextView>(R.id.txt_error)!!.text = err
        // Nothing in this observer makes the button visible again once an error is shown.
        owner.view?.findViewById<Button>(R.id.btn_sign_up_email)!!.visibility = View.GONE
    }
}
