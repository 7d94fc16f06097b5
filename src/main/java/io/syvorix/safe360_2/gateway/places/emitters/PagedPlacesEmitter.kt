/*
 * Loads one page of places of the default place type and emits the page DTO or an error. page and
 * size go to the server unchanged, with no local range check.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.accounts.NetworkErrorException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.PlacesApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.util.Constants
import io.syvorix.safe360_2.util2.NetworkUtils
import io.syvorix.safe360_2.location.place.PlaceType

class PagedPlacesEmitter(
    private val repository: PlaceRepository,
    private val page: Int,
    private val size: Int
)
    : SingleOnSubscribe<PagePlacesAndPredefinedDTO?> {

    override fun subscribe(emitter: SingleEmitter<PagePlacesAndPredefinedDTO?>) {
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            // The type filter is fixed to PlaceType.DEFAULT.code, so callers choose only the page
            // and its size. client.create is called again against the fixed base URL on every
            // subscription.
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").getPlacesPage(Constants.LANGUAGE, this.page, this.size, PlaceType.DEFAULT.code), false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as PagePlacesAndPredefinedDTO)
            } else {
                // The server's service error message becomes the exception text, so subscribers
                // can show or log the server's own reason.
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }

}
