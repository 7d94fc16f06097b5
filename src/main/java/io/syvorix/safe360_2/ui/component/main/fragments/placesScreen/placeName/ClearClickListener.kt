/*
 * Clicking the clear button sets the view model's place name to an empty string.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.View

internal class ClearClickListener(private val fragment: PlaceNameFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.placeNameViewModel.setPlaceName("")
    }
}
