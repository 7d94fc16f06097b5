/*
 * Click listener that starts the activity's location permission request only when the app holds
 * neither fine nor coarse location; if either is already granted, a tap does nothing.
 */
package io.syvorix.safe360_2.ui.component.authorization

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat

class LocationPermissionClickListener constructor(private val activity: PermissionActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    if (!(ContextCompat.checkSelfPermission(
        activity, Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
        activity, Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED)) {
      PermissionActivity.requestLocationPermissionFrom(activity)
    }
  }
}
