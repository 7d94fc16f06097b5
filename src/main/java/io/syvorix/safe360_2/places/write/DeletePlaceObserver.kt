package io.syvorix.safe360_2.places.write

import e.b.f.a_2
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse

class DeletePlaceObserver(private val deleteListener: PlaceCallbacks.DeletePlaceCallback): a_2<BaseResponse>() {

    override fun onSuccess(t: BaseResponse) {
        deleteListener.onSuccess(t)
    }

    /**
     * Failure is reported as e.toString(), so the exception type survives only as text.
     */
    override fun a(e: Throwable) {
        deleteListener.onError(e.toString())
    }
}
