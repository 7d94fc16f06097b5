/*
 * Wraps one paged request for a place's members as an RxJava SingleOnSubscribe. Each subscription
 * checks connectivity, builds the MembersApi service, sends the language, placeId, page and size,
 * and emits the PlaceMembersPage payload or an error. All arguments are fixed at construction.
 */
package io.syvorix.safe360_2.gateway.places

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.MembersApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMembersPage
import io.syvorix.safe360_2.util2.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

// Requests a page of the members of a place and emits it, or the error when offline or on a failed response.
internal class FetchPlaceMembers(
    private val service: RemotePlacesGateway,
    private val placeId: Long,
    private val page: Int,
    private val size: Int
) : SingleOnSubscribe<PlaceMembersPage> {

    override fun subscribe(emitter: SingleEmitter<PlaceMembersPage>) {
        if (!NetworkUtils.isNetworkConnected(service.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            // The language is read once into a local and passed first. This matches
            // getPlaceMembers' parameter order, which differs from the other member calls.
            val language = Constants.LANGUAGE
            val api = service.repositories.client.createService(MembersApi::class.java,
                "https://backend.example/api/")
            val serviceResponse = service.repositories.execute(
                api.getPlaceMembers(
                language,
                placeId,
                page,
                size),
                false)
            // Only on a successful code is data cast to PlaceMembersPage. Otherwise the service
            // error message becomes a NetworkErrorException.
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess((serviceResponse.data as PlaceMembersPage))
            } else {
                emitter.onError(NetworkErrorException(serviceResponse.serviceError.message))
            }
        }
    }
}
