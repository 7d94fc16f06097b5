/*
 * Runs on any change of the success flag, whatever its value. It puts the typed email into a new
 * code-entry fragment as the "email" argument and asks the owner's activity to swap to it.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import io.syvorix.safe.R

internal class EmailNavigationObserver(private val owner: InputEmailFragment):Observer<Boolean>{
    override fun onChanged(success: Boolean?) {
        val data = Bundle()
        val email = owner.view?.findViewById<TextInputEditText>(R.id.edt_email)!!
        data.putString("email", email.text.toString())
        val frag = InputCodeFragment.newInstance()
        frag.arguments = data
        // The fragment's arguments are set before the swap, so the code screen can read the
        // address from its first lifecycle call.
        owner.getEmailActivity()!!.replaceFragment(frag)
        owner.setVisible(false)
    }
}
