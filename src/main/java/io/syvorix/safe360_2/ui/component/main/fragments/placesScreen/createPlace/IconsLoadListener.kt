/*
 * Applies a loaded icon list to a CreatePlaceViewModel: the first icon supplies the default icon
 * URL and background colour, then the whole list is stored and the place's current location is set
 * again.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import io.syvorix.safe360_2.places.write.PlaceCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList

class IconsLoadListener : PlaceCallbacks.IconsCallback {
    private val viewModel: CreatePlaceViewModel

    constructor(viewModel: CreatePlaceViewModel) {
        this.viewModel = viewModel

    }

    override fun onIconsLoaded(iconsList: IconsList) {
        val iconItems = ArrayList<IconItem>()
        // items!! throws if the list has no items. If items is empty, iconItems[0] below throws,
        // and none of the setters run.
        iconItems.addAll(iconsList.items!!)
        viewModel.setNormalUrl(iconItems[0].normalUrl)
        viewModel.setBackgroundColor(iconItems[0].defaultColor)
        viewModel.setIcons(iconItems)
        viewModel.setLocation(viewModel.place.location)
    }

    override fun onIconsFailed(err: String) {

    }
}
