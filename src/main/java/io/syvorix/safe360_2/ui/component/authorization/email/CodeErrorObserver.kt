/*
 * Shows each error string emitted by the code-verification view model in the fragment's error
 * label and logs an analytics event.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Analytics

internal class CodeErrorObserver(private val fragment: InputCodeFragment) : Observer<String> {

    override fun onChanged(errorStr: String?) {
        Analytics.trackEvent(fragment.context!!, "Email code error")
        fragment.requireView().findViewById<TextView>(R.id.txt_error)!!.run {
            visibility = View.VISIBLE
          text = errorStr
        }
        // Setting the flag back to true lets the next progressState call fade the submit button
        // back in.
        fragment.isVisible = true
    }
}
