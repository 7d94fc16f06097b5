package io.syvorix.safe360_2.places.write

import e.b.f.a_2
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class ChangeAddressObserver(private val addressListener: PlaceCallbacks.PlaceCallback): a_2<PlaceDTO>() {

    override fun onSuccess(t: PlaceDTO) {
        addressListener.onSuccess(t)
    }

    /**
     * The listener gets only e.toString(), so the Throwable itself never reaches it.
     */
    override fun a(e: Throwable) {
        addressListener.onError(e.toString())
    }
}
