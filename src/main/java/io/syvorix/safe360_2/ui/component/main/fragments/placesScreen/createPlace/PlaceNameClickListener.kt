/*
 * Opens the place name editor. A click copies the current place's id, icon id, icon background,
 * name and URL into a parcelable name object. It then bundles that object with the screen type and
 * starts the editor for a result.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameActivity

internal class PlaceNameClickListener(private val fragment: CreatePlaceFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(fragment.activity, PlaceNameActivity::class.java)

        val placeName = PlaceName()
        val bundle = Bundle()
        placeName.place_id = fragment.createPlacesViewModel.place.id
        placeName.placeIconId = fragment.createPlacesViewModel.place.placeIconId
        placeName.placeIconBackground = fragment.createPlacesViewModel.place.placeIconBackground
        placeName.place_name = fragment.createPlacesViewModel.place.name
        placeName.url = fragment.createPlacesViewModel.place.normalUrl
        bundle.putParcelable("placeName", placeName)

        intent.putExtra("bundle", bundle)
        intent.putExtra("typePlaceScreen", fragment.createPlacesViewModel.typePlaceScreen)
        // The result comes back under fragment.requestPlaceName, which the fragment's result
        // handling must tell apart from requestPlaceAddress.
        fragment.startActivityForResult(intent, fragment.requestPlaceName)
    }
}
