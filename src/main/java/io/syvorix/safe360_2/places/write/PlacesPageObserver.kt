package io.syvorix.safe360_2.places.write

import e.b.f.a_2
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

/**
 * Uses the same PlacesPageCallback type as PlacesPageWithTypeObserver, so the callback type alone
 * does not identify the source request.
 */
class PlacesPageObserver(private val pageListener: PlaceCallbacks.PlacesPageCallback): a_2<PagePlacesAndPredefinedDTO>() {

    override fun onSuccess(t: PagePlacesAndPredefinedDTO) {
        pageListener.onSuccess(t)
    }

    override fun a(e: Throwable) {
        pageListener.onError(e.toString())
    }
}
