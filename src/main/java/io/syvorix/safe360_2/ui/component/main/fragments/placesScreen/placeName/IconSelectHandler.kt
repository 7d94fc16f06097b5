/*
 * Handles an icon pick from the icon grid: every other item loses its icon flag, the grid redraws,
 * then the view model receives the chosen id and normal URL.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

class IconSelectHandler(private val fragment: PlaceNameFragment) : PlaceNameIconsAdapter.PlaceNameIconSelectListener {
    override fun onIconSelected(iconItem: IconItem) {
        with(fragment) {
            //Reset selections and activate icon at clicked position
            placeNameIconsAdapter!!.list!!.forEach {
                with(it) {
                    if (id != iconItem.id) {
                        iconSelected = false
                    }
                }
            }
            placeNameIconsAdapter!!.notifyDataSetChanged()

            placeNameViewModel.setIconId(iconItem.id)
            placeNameViewModel.setUrl(iconItem.normalUrl)
        }
    }
}
