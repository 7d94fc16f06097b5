package io.syvorix.safe360_2.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the screen view models. Subclasses fill their dependencies in initDagger.
 */
open class ConnectivityViewModel(application: Application) : AndroidViewModel(application) {

    open fun initDagger() {
    }
}
