/*
 * Opens the address editor for the place being built. A click copies the view model's current
 * place id, location, address, radius, background color and URL into a parcelable address object.
 * It then bundles that object with the screen type and starts the editor for a result.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress.CreateAddressActivity

internal class AddressClickListener(private val fragment: CreatePlaceFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(fragment.activity, CreateAddressActivity::class.java)

        val placeAddress = PlaceAddress()
        val bundle = Bundle()
        placeAddress.place_id = fragment.createPlacesViewModel.place.id
        placeAddress.location = fragment.createPlacesViewModel.place.location
        placeAddress.address = fragment.createPlacesViewModel.place.address
        placeAddress.notifyRadius = fragment.createPlacesViewModel.place.notifyRadius
        placeAddress.color = fragment.createPlacesViewModel.place.placeIconBackground
        placeAddress.normalUrl = fragment.createPlacesViewModel.place.normalUrl
        bundle.putParcelable("placeAddress", placeAddress)

        intent.putExtra("bundle", bundle)
        intent.putExtra("typePlaceScreen", fragment.createPlacesViewModel.typePlaceScreen)
        // The result comes back under fragment.requestPlaceAddress, so the fragment's result
        // handling must check for that same code.
        fragment.startActivityForResult(intent, fragment.requestPlaceAddress)
    }
}
