/*
 * Links a user to a place by posting a LinkUserToPlace request, then emits the PlaceMember record
 * the server returns. It fails with the no-internet message when offline and with a
 * NetworkErrorException on an unsuccessful code.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.accounts.NetworkErrorException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.PlacesApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember
import io.syvorix.safe360_2.util.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

class PlaceMemberEmitter(private val repository: PlaceRepository, private val request: LinkUserToPlace) :
    SingleOnSubscribe<PlaceMember?> {

    override fun subscribe(emitter: SingleEmitter<PlaceMember?>) {
        if (!NetworkUtils.isNetworkConnected(repository.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            // Each subscription posts the link request again, so repeated subscriptions repeat the
            // link call.
            val serviceResponse = repository.gatewayRepositories.execute(repository.gatewayRepositories.client.create(
                PlacesApi::class.java, "https://backend.example/api/").linkUserToPlace(Constants.LANGUAGE, request), false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                // A null or wrongly typed data field makes this cast throw, which Single.create
                // delivers as an error.
                emitter.onSuccess(serviceResponse.data as PlaceMember)
            } else {
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message.toString()))
            }
        }
    }

}
