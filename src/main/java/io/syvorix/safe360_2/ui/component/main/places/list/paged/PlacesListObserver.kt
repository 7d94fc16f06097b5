/*
 * Passes each page emitted by the view model's placesPage LiveData straight to the fragment's
 * placesListUpdated, including null values.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import androidx.lifecycle.Observer
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

internal class PlacesListObserver(private val fragment: PlacesEGItemFragment): Observer<PagePlacesAndPredefinedDTO> {

    override fun onChanged(pagePlacesDTO: PagePlacesAndPredefinedDTO?) {
        fragment.placesListUpdated(pagePlacesDTO)
    }
}
