/*
 * Renames a place by sending a PlaceName request and emits the updated PlaceDTO from the response.
 * It emits an error instead when offline or when the server reports failure.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.accounts.NetworkErrorException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.PlacesApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.util.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

class PlaceNameEmitter(private val repository: PlaceRepository, private val name: PlaceName) :
    SingleOnSubscribe<PlaceDTO?> {

    override fun subscribe(emitter: SingleEmitter<PlaceDTO?>) {
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            // This check runs before the API proxy is created, so offline subscribers never
            // trigger a request.
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").editPlaceName(Constants.LANGUAGE, name), false)
            // Success is judged only by the status code through HttpResult.isSuccessful, and the
            // body is then cast to PlaceDTO.
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as PlaceDTO)
            } else {
                // The error message comes from the response's service error and is turned into
                // text with toString.
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }
}
