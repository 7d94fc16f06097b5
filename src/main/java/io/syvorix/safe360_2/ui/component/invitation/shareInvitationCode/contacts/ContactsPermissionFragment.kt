/*
 * Shows the READ_CONTACTS permission screen and picks one of two layouts from the SDK level and
 * codename. Every clickable view except btn_go_to_settings runs the same click path. If the saved
 * preference says asking is still allowed, it requests the system dialog; otherwise it opens the
 * app's details settings screen. Results return through onRequestPermissionsResult or
 * onActivityResult. On a grant, both cast page 0 of the ShareInvitationCodeActivity adapter to
 * ContactsInterlayer and switch it to the contacts list. A denial stores whether the rationale may
 * still be shown, and that value decides the path of the next click.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contacts

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity
import io.syvorix.safe360_2.utils.Constants
import io.syvorix.safe360_2.utils.SafeControlPreferences

@Identifiable(id = R.layout.fragment_contacts_permission)
class ContactsPermissionFragment : BasePageFragment(), View.OnClickListener {

    private lateinit var prefs: SafeControlPreferences

    companion object {
        fun create() = ContactsPermissionFragment()
    }

    /**
     * Repeats the layout choice from onActivityCreated, then makes btn_allow2 and the two text
     * views visible and hides the settings group. It is called both at start and after each
     * permission result, so the screen ends in the same state each time.
     */
    private fun setPermissionView(showRationale: Boolean){

        // Android Q uses its own permission layout
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P  && Build.VERSION.CODENAME != "Q"  )
        {
            requireView().findViewById<ConstraintLayout>(R.id.permission_view).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.permission_view_q).visibility = View.GONE
        }
        else{
            requireView().findViewById<ConstraintLayout>(R.id.permission_view).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.permission_view_q).visibility =View .VISIBLE
        }

        requireView().findViewById<Button>(R.id.btn_allow2).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.textView10).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textView11).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.group_view_to_settings).visibility = View.GONE

    }


    /**
     * On M and below the request goes through ActivityCompat on the activity. Above M it uses the
     * fragment's own requestPermissions, which delivers the result to this fragment's
     * onRequestPermissionsResult.
     */
    private fun checkAndRequestPermissionsContacts() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(Manifest.permission.READ_CONTACTS),
                Constants.REQUEST_CODE_PERMISSION_LOCATION
            )
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                Constants.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Example: SDK 28 with the release codename shows permission_view, while SDK 29, or a
        // build whose codename is Q, shows permission_view_q.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && Build.VERSION.CODENAME != "Q")     {
            requireView().findViewById<ConstraintLayout>(R.id.permission_view).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.permission_view_q).visibility = View.GONE
        }
        else{
            requireView().findViewById<ConstraintLayout>(R.id.permission_view).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.permission_view_q).visibility =View .VISIBLE
        }

        // This fragment is the listener for all of these views; onClick treats every one of them
        // except btn_go_to_settings alike.
        requireView().findViewById<ConstraintLayout>(R.id.constraint_root).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.permission_view).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.permission_view_q).setOnClickListener (this)

        requireView().findViewById<Button>(R.id.btn_do_not_allow).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_do_not_allow_q).setOnClickListener(this)

        requireView().findViewById<Button>(R.id.btn_allow).setOnClickListener (this)
        requireView().findViewById<Button>(R.id.btn_allow_only_q).setOnClickListener (this)

        requireView().findViewById<Button>(R.id.btn_allow_q).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_allow2).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_go_to_settings).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.txt_title_toolbar).text = activity!!.getString(R.string.add_member)
        requireView().findViewById<Button>(R.id.btn_qr_code).visibility = View.GONE

        // Runs last, so the visibility of the rest of the screen is reset after the listeners are
        // attached.
        setPermissionView(shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the return from the settings screen is handled here. resultCode is ignored and the
        // permission is read again, because the settings screen does not report a grant.
        if (requestCode == Constants.REQUEST_CODE_PERMISSION_CONTACTS) {

            // The casts throw if the host is not ShareInvitationCodeActivity, if the adapter is
            // null, or if page 0 is not a ContactsInterlayer.
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                ((activity as ShareInvitationCodeActivity).placePageAdapter!!.getItem(0) as ContactsInterlayer).loadFragment(1)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {

        // The tapped view is compared by identity against a fresh lookup, so a tap on
        // btn_go_to_settings falls through and does nothing.
        if (v != requireView().findViewById<Button>(R.id.btn_go_to_settings)) {
            // This flag is written only in onRequestPermissionsResult after a denial, so it
            // decides whether the dialog can still be asked for.
            if (prefs.isContactsPermissionEnabled())
                checkAndRequestPermissionsContacts()
            else {
                // Otherwise open the app's settings screen
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", activity!!.packageName, null)
                // Returns to onActivityResult with REQUEST_CODE_PERMISSION_CONTACTS, where the
                // permission is checked again.
                startActivityForResult(intent, Constants.REQUEST_CODE_PERMISSION_CONTACTS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // prefs must be set here, before any click handler or permission result can read it.
        prefs = SafeControlPreferences(activity)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty array means the request was interrupted, so the screen and the stored flag stay
        // unchanged.
        if (grantResults.isNotEmpty()) {
            val showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
            setPermissionView(showRationale)

            // Only index 0 is read because exactly one permission was requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ((activity as ShareInvitationCodeActivity).placePageAdapter!!.getItem(0) as ContactsInterlayer).loadFragment(1)
            } else {
                // Example: after a plain denial the rationale is true, so the next click asks
                // again. After a denial with "don't ask again" it is false, so the next click
                // opens the settings screen.
                prefs.setContactsPermissionEnabled (showRationale)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
