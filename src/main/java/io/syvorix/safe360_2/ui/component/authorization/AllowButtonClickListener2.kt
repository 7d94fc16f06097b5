/*
 * Handles taps on the permission screen's allow button. Each tap recolors the button's text, then
 * asks the activity to request location permission only when neither fine nor coarse location has
 * been granted.
 */
package io.syvorix.safe360_2.ui.component.authorization

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import io.syvorix.safe.R

class AllowButtonClickListener2 constructor(private val activity: PermissionActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    val allowBtn = activity.findViewById<Button>(R.id.btn_allow)
    allowBtn.setTextColor(ContextCompat.getColor(
        activity, R.color.permission_text_color_drawable
    ))
    // Either grant alone is enough, so a coarse-only grant skips the request and the tap only
    // changes the color.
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
