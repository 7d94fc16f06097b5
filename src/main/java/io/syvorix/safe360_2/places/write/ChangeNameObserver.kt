/*
 * Relays a Single's result to a PlaceSaveCallback: the PlaceDTO on success, the exception text on
 * failure.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class ChangeNameObserver(private val nameListener: PlaceCallbacks.PlaceSaveCallback): DisposableSingleObserver<PlaceDTO>() {

    override fun onSuccess(t: PlaceDTO) {
        nameListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // A failure with a null message arrives as just the class name, such as
        // "java.lang.NullPointerException".
        nameListener.onError(e.toString())
    }
}
