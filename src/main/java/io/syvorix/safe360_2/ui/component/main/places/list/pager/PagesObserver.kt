/*
 * LiveData observer that hands every page posted to the view model's pagesResult, null included,
 * to the fragment's bindPlacesPage.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.pager

import androidx.lifecycle.Observer
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

internal class PagesObserver constructor(private val fragment: PlacesItemFragment): Observer<PagePlacesAndPredefinedDTO> {
    override fun onChanged(t: PagePlacesAndPredefinedDTO?) {
        fragment.bindPlacesPage(t)
    }
}
