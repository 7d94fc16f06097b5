/*
 * Forwards the same DTO to the same PlacesPageCallback type as PlacesPageObserver;
 * getPlacesPageWithType uses it, and it differs only in class and field name.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO

class PlacesPageWithTypeObserver(private val pageWithTypeListener: PlaceCallbacks.PlacesPageCallback): DisposableSingleObserver<PagePlacesAndPredefinedDTO>() {

    override fun onSuccess(t: PagePlacesAndPredefinedDTO) {
        pageWithTypeListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        pageWithTypeListener.onError(e.toString())
    }
}
