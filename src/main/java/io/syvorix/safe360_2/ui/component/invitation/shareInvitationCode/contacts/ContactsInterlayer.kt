/*
 * Hosts one child fragment in the flContent container and chooses it from the READ_CONTACTS
 * permission state once the activity is created: the permission screen if it is not granted, the
 * contacts list if it is. ContactsPermissionFragment calls loadFragment(1) on this page after a
 * grant, which swaps the permission screen for the list.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contacts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.utils.SafeControlPreferences

@Identifiable(id = R.layout.fragment_places_interlayer)
class ContactsInterlayer : BasePageFragment() {

    private lateinit var prefs: SafeControlPreferences

    companion object {
        fun create() = ContactsInterlayer()
    }

    // 0 shows the permission request, any other type the contacts fragment
    fun loadFragment(type: Int) {
        // Both branches replace whatever child is in flContent, so calling this again swaps the
        // child in place rather than stacking another one.
        when (type){
            0 -> {
                // No transaction is made while detached, and the ?. calls then skip the swap.
                // requireView() throws before the view exists, so call this only after
                // onCreateView.
                val fr = if (isAdded) childFragmentManager.beginTransaction() else null

                fr?.replace(
                    requireView().findViewById<FrameLayout>(R.id.flContent).id,
                    ContactsPermissionFragment.create()
                )

                fr?.commit()
            }
            else -> {
                // Same steps as the 0 branch; for example, a call with 1 after a grant replaces
                // ContactsPermissionFragment with ContactsFragment.
                val fr = if (isAdded) childFragmentManager.beginTransaction() else null

                fr?.replace(
                    requireView().findViewById<FrameLayout>(R.id.flContent).id,
                    ContactsFragment.create()
                )

                fr?.commit()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The check runs in onActivityCreated, after the view exists, which the requireView call
        // in loadFragment needs; activity!! throws if the fragment is not attached.
        if (ContextCompat.checkSelfPermission( activity!!, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
            loadFragment(0)
        } else {
            loadFragment(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SafeControlPreferences(activity)
    }
}
