/*
 * Reacts to each new places page by hiding the main activity's loading indicator and handing the
 * page to the fragment.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

import androidx.lifecycle.Observer
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.ui.component.main.MainActivity

/**
 * Assumes the fragment is hosted by MainActivity; any other host throws on the cast.
 */
internal class PlacesObserver(private val fragment: PlacesFragment) : Observer<PagePlacesAndPredefinedDTO> {

    override fun onChanged(newValue: PagePlacesAndPredefinedDTO?) {
        (fragment.activity as MainActivity).loadingController.hide()
        fragment.placesListUpdated(newValue)
    }
}
