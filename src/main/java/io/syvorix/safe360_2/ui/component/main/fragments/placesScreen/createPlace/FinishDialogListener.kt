/*
 * Finishes the hosting place activity when any dialog button wired to this listener is pressed.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.content.DialogInterface

internal class FinishDialogListener(private val fragment: CreatePlaceFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.activityPlace.finish()
    }
}
