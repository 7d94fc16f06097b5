/*
 * Sends a changed place address to the places API and emits the updated PlaceDTO the server
 * returns. It fails when offline or on an unsuccessful response code.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.accounts.NetworkErrorException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.PlacesApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.util.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

class PlaceAddressEmitter(private val repository: PlaceRepository, private val address: PlaceAddress) :
    SingleOnSubscribe<PlaceDTO?> {

    /**
     * The work happens once per subscription, so subscribing twice sends the address edit twice.
     */
    override fun subscribe(emitter: SingleEmitter<PlaceDTO?>) {
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            // The address object is passed as given, unchecked, together with the language
            // constant.
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").editPlaceAddress(Constants.LANGUAGE, address), false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as PlaceDTO)
            } else {
                // The exception type lets callers tell a server failure from the plain Exception
                // raised when offline.
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }
}
