/*
 * Task failure listener whose onFailure ignores the exception and leaves all state as it was.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import com.google.android.gms.tasks.OnFailureListener

internal object SilentFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // ignore
    }
}
