/*
 * Scales the progress indicator up to 1 when loading is true and down to 0 otherwise, animated
 * over 300 ms, and marks the owner visible either way.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import androidx.lifecycle.Observer
import io.syvorix.safe.R
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar

internal class EmailProgressObserver(private val owner: InputEmailFragment): Observer<Boolean>{
    override fun onChanged(loading: Boolean) {
        owner.view?.findViewById<CustomProgressBar>(R.id.iv_progress)!!.animate().scaleX(
            if(loading) 1F else 0F).scaleY(if(loading) 1F else 0F).setDuration(300).start()
        owner.setVisible(true)
    }
}
