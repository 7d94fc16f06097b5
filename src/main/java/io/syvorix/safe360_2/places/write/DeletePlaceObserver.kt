/*
 * Passes a BaseResponse, not a place, from one Single to a DeletePlaceCallback, and reduces any
 * failure to its toString() text.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse

class DeletePlaceObserver(private val deleteListener: PlaceCallbacks.DeletePlaceCallback): DisposableSingleObserver<BaseResponse>() {

    override fun onSuccess(t: BaseResponse) {
        deleteListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        deleteListener.onError(e.toString())
    }
}
