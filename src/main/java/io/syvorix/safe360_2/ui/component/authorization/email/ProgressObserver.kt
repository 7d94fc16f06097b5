/*
 * Forwards each loading flag from the view model to the fragment's progressState.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import androidx.lifecycle.Observer

internal class ProgressObserver(private val fragment: InputCodeFragment) : Observer<Boolean> {

    override fun onChanged(progress: Boolean?) {
        fragment.progressState(progress!!)
    }

}
