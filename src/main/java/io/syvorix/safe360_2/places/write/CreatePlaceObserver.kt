/*
 * Hands the PlaceDTO from a Single to a CreatePlaceCallback; being disposable, it can be held in
 * and disposed by a composite.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class CreatePlaceObserver(private val placeListener: PlaceCallbacks.CreatePlaceCallback): DisposableSingleObserver<PlaceDTO>() {

    override fun onSuccess(t: PlaceDTO) {
        placeListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // The text is the class name, then ": " and the message, like
        // "java.net.SocketTimeoutException: timeout".
        placeListener.onError(e.toString())
    }
}
