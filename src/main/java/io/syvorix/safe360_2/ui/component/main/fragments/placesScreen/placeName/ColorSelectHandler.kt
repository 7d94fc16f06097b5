/*
 * Handles a color pick from the color grid: every other item loses its color flag, the grid
 * redraws, and the view model gets the chosen color as icon background.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem

class ColorSelectHandler(private val fragment: PlaceNameFragment) : PlaceNameAdapter.PlaceNameColorSelectListener {
    override fun onColorSelected(iconItem: IconItem) {
        with(fragment) {
            //Reset selections and activate color at clicked position
            this.placeNameAdapter!!.list!!.forEach {
                with(it) {
                    // Items sharing the picked id keep their flag, since ColorClickListener
                    // already set it on the picked item.
                    if (id != iconItem.id) {
                        colorSelected = false
                    }
                }
            }
            this.placeNameAdapter!!.notifyDataSetChanged()

            placeNameViewModel.setIconBackground(iconItem.color)
        }
    }
}
