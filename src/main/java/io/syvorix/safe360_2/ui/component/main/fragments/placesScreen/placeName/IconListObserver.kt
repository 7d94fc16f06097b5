/*
 * Handles a loaded icon list by marking items whose color or normal URL match the current place,
 * then shows the place-name group and passes the list to the fragment.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

internal class IconListObserver(private val fragment: PlaceNameFragment) :
    Observer<ArrayList<IconItem>> {
    override fun onChanged(iconsList: ArrayList<IconItem>?) {
        if (iconsList != null) {
            for (item in iconsList) {
                // The two checks are separate, so one item can be marked for both color and icon,
                // and several items may match.
                if (item.color!! == fragment.placeNameViewModel.place.placeIconBackground) {
                    item.setColorSelected(true)
                }
                if (item.normalUrl!! == fragment.placeNameViewModel.place.url) {
                    item.setIconSelected(true)
                }
            }
        }
        val group: Group = fragment.requireView().findViewById(R.id.place_name_group)
        group.visibility = View.VISIBLE
        // This also runs for a null list, so the group is shown and the fragment is told in both
        // cases.
        fragment.onIconsLoaded(iconsList)
    }
}
