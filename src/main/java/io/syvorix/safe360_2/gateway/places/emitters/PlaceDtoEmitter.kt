/*
 * Creates a place on the server from a PlaceDTO and emits the PlaceDTO returned in the response.
 * Offline or unsuccessful calls end in an error instead.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.accounts.NetworkErrorException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.PlacesApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.util.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

class PlaceDtoEmitter(private val repository: PlaceRepository, private val place: PlaceDTO) :
    SingleOnSubscribe<PlaceDTO?> {

    override fun subscribe(emitter: SingleEmitter<PlaceDTO?>) {
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            // The request runs synchronously within subscribe, so the blocking work lands on
            // whatever thread subscribes, unless subscribeOn moves it.
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").createPlace(Constants.LANGUAGE, place), false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                // The emitted value is the response data, not the place object passed in.
                emitter.onSuccess(serviceResponse.data as PlaceDTO)
            } else {
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }
}
