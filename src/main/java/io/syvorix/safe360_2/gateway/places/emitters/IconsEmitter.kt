/*
 * Fetches the list of place icons for the current language and emits it. It fails with the
 * no-internet message when offline, or with a NetworkErrorException when the server answers with
 * an unsuccessful code.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.accounts.NetworkErrorException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.PlacesApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList
import io.syvorix.safe360_2.util.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

class IconsEmitter(private val repository: PlaceRepository) : SingleOnSubscribe<IconsList?> {
    override fun subscribe(emitter: SingleEmitter<IconsList?>) {
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").getPlaceIcons(Constants.LANGUAGE), false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                // If data is null or not an IconsList, the cast throws inside subscribe, and
                // Single.create routes that exception to the subscriber as an error.
                emitter.onSuccess(serviceResponse.data as IconsList)
            } else {
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }

}
