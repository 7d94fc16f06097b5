/*
 * Loads one page of places through fetchPlacesPage, passing page, size and a caller-chosen
 * sortOrder, and emits the page DTO or an error.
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

/**
 * All three numbers are stored as given and forwarded unchanged, and none of them is checked here.
 */
class PagedPlacesPredefinedEmitter(
    private val repository: PlaceRepository,
    private val page: Int,
    private val size: Int, private val sortOrder: Int
) : SingleOnSubscribe<PagePlacesAndPredefinedDTO?> {

    override fun subscribe(emitter: SingleEmitter<PagePlacesAndPredefinedDTO?>) {
        // Connectivity is checked before anything is built. Offline subscribers get a plain
        // Exception carrying the shared no-internet message rather than a NetworkErrorException.
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").fetchPlacesPage(Constants.LANGUAGE, this.page, this.size, this.sortOrder), false)
            // Only codes that HttpResult.isSuccessful accepts reach the cast, and all other codes
            // become a NetworkErrorException.
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as PagePlacesAndPredefinedDTO)
            } else {
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }

}
