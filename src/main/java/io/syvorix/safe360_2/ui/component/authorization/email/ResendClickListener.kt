/*
 * Requests a new code for the activity's email, hides the resend button and restarts the resend
 * timer.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import android.widget.Button
import io.syvorix.safe.R

internal class ResendClickListener(private val fragment: InputCodeFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.inputCodeViewModel.sendCode(fragment.activity!!.getEmail())
        fragment.requireView().findViewById<Button>(R.id.btn_resend)!!.visibility = View.GONE
        // This is the same zero-delay post that initUi makes when the screen opens.
        fragment.timerHandler.postDelayed(fragment.timerRunnable, 0)
    }
}
