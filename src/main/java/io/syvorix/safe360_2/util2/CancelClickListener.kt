/*
 * A shared dialog button handler that cancels the dialog it was clicked in.
 */
package io.syvorix.safe360_2.util2

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.cancel()
    }
}
