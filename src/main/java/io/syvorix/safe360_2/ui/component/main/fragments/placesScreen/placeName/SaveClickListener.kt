/*
 * On save, copies the name field's current text into the view model and only then calls save, so
 * the saved name matches the screen.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.View
import android.widget.EditText
import io.syvorix.safe.R

internal class SaveClickListener(private val fragment: PlaceNameFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment.placeNameViewModel) {
            setPlaceName(fragment.requireView().findViewById<EditText>(R.id.txt_place_name2).text.toString())
            save()
        }
    }
}
