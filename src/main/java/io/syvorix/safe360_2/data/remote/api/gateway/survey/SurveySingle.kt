/*
 * Performs one survey POST each time the Single is subscribed: it checks connectivity with the
 * repository's context, builds a SurveyApi service through the repository's ApiCaller client,
 * executes the call and maps the result to onSuccess or onError.
 */
package io.syvorix.safe360_2.data.remote.api.gateway.survey

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.data.api.SurveyApi
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.Survey
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.utils.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

class SurveySingle(private val repository: SurveyRepository,
                   private val survey: Survey
) : SingleOnSubscribe<BaseResponse> {

    override fun subscribe(emitter: SingleEmitter<BaseResponse>) {
        // When offline, the request is skipped and the error carries ApiCaller.noInternetMessage.
        if (!NetworkUtils.isNetworkConnected(repository.context))
            emitter.onError(
                    Exception(
                            ApiCaller.noInternetMessage
                    )
            )
        else {
            val service = repository.gatewayRepositories.client.createService(
                    SurveyApi::class.java,
                    "https://backend.example/api/"
            )
            val call = service.postSurvey(
                    Constants.LANGUAGE,
                    survey
            )

            val apiCallerResult =
                    repository.gatewayRepositories.execute(call, false)

            // Success is decided by the HTTP code alone, and a non-successful code becomes a
            // NetworkErrorException with the service error's message; anything thrown here, such
            // as a failed cast, is caught by Single.create and delivered as onError.
            if (HttpResult.isSuccessful(apiCallerResult.code))
                emitter.onSuccess(apiCallerResult.data as BaseResponse)
            else
                emitter.onError(
                        NetworkErrorException(
                                apiCallerResult.serviceError.message.toString()
                        )
                )
        }
    }
}
