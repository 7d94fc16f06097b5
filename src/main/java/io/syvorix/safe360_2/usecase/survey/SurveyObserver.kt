/*
 * Adapts an RxJava Single result to the survey listener. A success passes the response through
 * unchanged.
 */
package io.syvorix.safe360_2.usecase.survey

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse

class SurveyObserver(private val listener: SurveyUseCase.OnSurveyListener) : DisposableSingleObserver<BaseResponse>() {

    override fun onError(e: Throwable) {
        // The error reaches the listener only as its toString text, so the Throwable itself is
        // lost.
        listener.onError(e.toString())
    }

    override fun onSuccess(t: BaseResponse) {
        listener.onSuccess(t)
    }
}
