/*
 * Deletes one place by its numeric id on the places API and emits the server's BaseResponse. It
 * emits an error instead when the device is offline or the call fails.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.accounts.NetworkErrorException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.PlacesApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.util.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

class BaseResponseEmitter(private val repository: PlaceRepository, private val id: Int) :
    SingleOnSubscribe<BaseResponse?> {

    override fun subscribe(emitter: SingleEmitter<BaseResponse?>) {
        // The offline check comes first, so with no connection no request is built and the Single
        // fails with the shared no-internet message.
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            // execute returns the response directly inside subscribe, so the request blocks
            // whichever thread the Single is subscribed on.
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").deletePlace(Constants.LANGUAGE, id), false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as BaseResponse)
            } else {
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }
}
