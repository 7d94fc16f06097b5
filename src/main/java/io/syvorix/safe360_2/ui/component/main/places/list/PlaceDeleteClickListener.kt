/*
 * Asks the view model to delete the swiped place by its id, then removes that row from the adapter
 * by position.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class PlaceDeleteClickListener(private val fragment: PlacesFragment) : PlacesAdapter.OnPlaceDeleteListener {

    override fun onPlaceDeleted(position: Int, place: PlaceDTO) {
        fragment.placesViewModel.deletePlace(place.id!!)
        fragment.placesAdapter!!.removeItemFromModels(position)
    }

}
