/*
 * Deletes a place through the view model by its id, then removes the row at that position from the
 * adapter; a null id or adapter throws.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesAdapter

class PlaceDeleteClickListener constructor(private val fragment: PlacesItemFragment): PlacesAdapter.OnPlaceDeleteListener {
    override fun onPlaceDeleted(position: Int, place: PlaceDTO) {
        fragment.viewModel.deletePlace(place.id!!)
        fragment.placesAdapter!!.removeItemFromModels(position)
    }
}
