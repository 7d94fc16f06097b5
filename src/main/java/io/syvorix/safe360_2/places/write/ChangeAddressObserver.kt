/*
 * Forwards the one PlaceDTO a Single emits, or its failure as text, to a PlaceCallback.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class ChangeAddressObserver(private val addressListener: PlaceCallbacks.PlaceCallback): DisposableSingleObserver<PlaceDTO>() {

    override fun onSuccess(t: PlaceDTO) {
        addressListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Only the toString() text is passed, e.g. "java.io.IOException: timeout"; the Throwable
        // itself is dropped.
        addressListener.onError(e.toString())
    }
}
