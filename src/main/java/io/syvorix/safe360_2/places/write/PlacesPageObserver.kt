/*
 * Delivers one PagePlacesAndPredefinedDTO, or the failure text, to a PlacesPageCallback; per
 * subscription, at most one of the two methods runs.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

class PlacesPageObserver(private val pageListener: PlaceCallbacks.PlacesPageCallback): DisposableSingleObserver<PagePlacesAndPredefinedDTO>() {

    override fun onSuccess(t: PagePlacesAndPredefinedDTO) {
        pageListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        pageListener.onError(e.toString())
    }
}
