/*
 * Forwards the IconsList a Single emits to an IconsCallback unchanged; a failure reaches onError
 * as the exception's toString() string.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList

class PlaceIconsObserver(private val iconsListener: PlaceCallbacks.IconsCallback): DisposableSingleObserver<IconsList>() {

    override fun onSuccess(t: IconsList) {
        iconsListener.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        iconsListener.onError(e.toString())
    }
}
