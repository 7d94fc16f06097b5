package io.syvorix.safe360_2.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the view models that hold the application; subclasses inject themselves.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /** The name errors are logged under. */
    val className: String = javaClass.simpleName
}
