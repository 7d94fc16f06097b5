/*
 * Wraps a request for members together with their places as an RxJava SingleOnSubscribe. It takes
 * no arguments beyond the gateway. Each subscription checks connectivity, builds the MembersApi
 * service, sends getMembersWithPlaces with the language constant, and emits the cast payload or an
 * error.
 */
package io.syvorix.safe360_2.gateway.places

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.MembersApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces
import io.syvorix.safe360_2.util2.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

// Requests the members with their places and emits them, or the error when offline or on a failed response.
internal class FetchMembersWithPlaces(
    private val service: RemotePlacesGateway
) : SingleOnSubscribe<MembersWithPlaces> {

    override fun subscribe(emitter: SingleEmitter<MembersWithPlaces>) {
        // Offline is detected before the service exists, so no call is made. The emitted plain
        // Exception carries noInternetMessage.
        if (!NetworkUtils.isNetworkConnected(service.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val api = service.repositories.client.createService(MembersApi::class.java,
                "https://backend.example/api/")
            val serviceResponse = service.repositories.execute(
                api.getMembersWithPlaces(Constants.LANGUAGE),
                false)
            // The payload is cast only after a successful code; on any other code, data is never
            // read.
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as MembersWithPlaces)
            } else {
                emitter.onError(
                    NetworkErrorException(serviceResponse.serviceError.message)
                )
            }
        }
    }
}
