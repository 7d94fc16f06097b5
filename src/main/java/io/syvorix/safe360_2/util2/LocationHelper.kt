/*
 * Helpers for location: checking runtime permissions, reading whether the system location setting
 * is on, and showing a dialog that offers to open location settings. The dialog's positive button
 * uses LocationSettingsClickListener and its negative button uses CancelClickListener.
 */
package io.syvorix.safe360_2.util2

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import io.syvorix.safe.R

object LocationHelper {

    /**
     * This object itself, under the name MapFragment reaches it by.
     */
    @JvmField
    val instance: LocationHelper = this

    /**
     * Returns true only when both fine and coarse location are granted. If either is missing, it
     * returns false.
     */
    fun isLocationPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isLocationEnabled(context: Context): Boolean {
        try {
            // Any nonzero LOCATION_MODE counts as enabled, and zero, meaning off, counts as
            // disabled.
            return Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            ) != 0
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated as location turned off.
            e.printStackTrace()
            return false
        }

    }

    fun showEnableLocationDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.turn_on_location_gps_title))
        builder.setMessage(context.getString(R.string.do_you_want_to_go_to_settings_menu))
        // The button labels are literal strings, while the title and message come from resources.
        builder.setPositiveButton(
            "Settings",
            LocationSettingsClickListener(context)
        )
        builder.setNegativeButton("Cancel", CancelClickListener)
        builder.show()
    }
}
