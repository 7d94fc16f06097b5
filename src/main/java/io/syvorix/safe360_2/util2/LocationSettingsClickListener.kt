/*
 * A dialog button handler that opens the system location settings screen, starting it from the
 * context captured at construction.
 */
package io.syvorix.safe360_2.util2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

internal class LocationSettingsClickListener(private val context: Context) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }
}
