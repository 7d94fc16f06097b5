/*
 * Wraps one paged members request as an RxJava SingleOnSubscribe. Each subscription checks
 * connectivity, builds the MembersApi service, sends page and size with the language constant, and
 * emits the Members payload or an error. A fresh request goes out on every subscription.
 */
package io.syvorix.safe360_2.gateway.places

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.MembersApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.Members
import io.syvorix.safe360_2.util2.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

// Requests a page of members and emits it, or the error when offline or on a failed response.
internal class FetchMembers(
    private val service: RemotePlacesGateway,
    private val page: Int,
    private val size: Int
) : SingleOnSubscribe<Members> {

    override fun subscribe(emitter: SingleEmitter<Members>) {
        if (!NetworkUtils.isNetworkConnected(service.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val api = service.repositories.client.createService(MembersApi::class.java,
                "https://backend.example/api/")
            // page and size reach the server unchecked. For example, page 0 with size 20 is sent
            // as given, and any range limits are enforced by the server.
            val serviceResponse = service.repositories.execute(
                api.getMembers(
                page,
                size,
                Constants.LANGUAGE),
                false)
            // A failing code becomes a NetworkErrorException that carries the service error
            // message.
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as Members)
            } else {
                emitter.onError(
                    NetworkErrorException(serviceResponse.serviceError.message)
                )
            }
        }
    }
}
