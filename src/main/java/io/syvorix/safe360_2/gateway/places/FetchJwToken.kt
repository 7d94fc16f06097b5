/*
 * Wraps a status update as an RxJava SingleOnSubscribe that yields a JWToken. Each subscription
 * checks connectivity, builds a MembersApi service, sends updateStatus with the stored credentials
 * and the language constant, and emits the cast payload or an error. The credentials are fixed at
 * construction, so every resubscription sends the same request again.
 */
package io.syvorix.safe360_2.gateway.places

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.MembersApi
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken
import io.syvorix.safe360_2.util2.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

// Sends the status request and emits the returned token, or the error when offline or on a failed response.
internal class FetchJwToken(
    private val service: RemotePlacesGateway,
    private val credentials: ShareLocationRequest
) : SingleOnSubscribe<JWToken> {

    override fun subscribe(emitter: SingleEmitter<JWToken>) {
        if (!NetworkUtils.isNetworkConnected(service.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            // A new service is created on every subscription; this class does not cache one.
            val api = service.repositories.client.createService(MembersApi::class.java,
                "https://backend.example/api/")
            val serviceResponse = service.repositories.execute(api.updateStatus(credentials,
                Constants.LANGUAGE),
                false)
            // Success depends only on the code. Otherwise the server error message becomes a
            // NetworkErrorException, distinct from the plain Exception used when offline.
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess((serviceResponse.data as JWToken))
            } else {
                emitter.onError(
                    NetworkErrorException(serviceResponse.serviceError.message)
                )
            }
        }
    }
}
