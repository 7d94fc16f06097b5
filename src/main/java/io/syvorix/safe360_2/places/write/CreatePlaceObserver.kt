package io.syvorix.safe360_2.places.write

import e.b.f.a_2
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class CreatePlaceObserver(private val placeListener: PlaceCallbacks.CreatePlaceCallback): a_2<PlaceDTO>() {

    override fun onSuccess(t: PlaceDTO) {
        placeListener.onSuccess(t)
    }

    /**
     * The listener sees only e.toString(), not the original Throwable.
     */
    override fun a(e: Throwable) {
        placeListener.onError(e.toString())
    }
}
