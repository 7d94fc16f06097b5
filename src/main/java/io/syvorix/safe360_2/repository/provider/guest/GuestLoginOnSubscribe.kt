/*
 * Performs guest login on subscription: without a network connection it fails with ApiCaller's
 * no-internet message; otherwise it sends the login request and emits the JWToken on a successful
 * code. Any other code becomes a NetworkErrorException carrying the service error's message.
 */
package io.syvorix.safe360_2.repository.provider.guest

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.GuestApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken
import io.syvorix.safe360_2.util2.NetworkUtils

internal class GuestLoginOnSubscribe(
    private val repository: GuestRepositoryImpl,
    private val guestAuth: GuestAuth
) : SingleOnSubscribe<JWToken> {

    override fun subscribe(emitter: SingleEmitter<JWToken>) {
        if (NetworkUtils.isNetworkConnected(repository.context)) {
            val authApi =
                repository.gatewayRepositories.client.createService(GuestApi::class.java, "https://backend.example/api/")
            val callState = repository.gatewayRepositories.execute(authApi.login(guestAuth), false)

            val code = callState.code
            // HttpResult decides which codes count as success; only those emit a token.
            if (HttpResult.isSuccessful(code)) {
                val result = callState.data as JWToken
                emitter.onSuccess(result)
            } else {
                // Failures are wrapped in NetworkErrorException so the subscriber gets the
                // server's message rather than a raw code.
                emitter.onError(NetworkErrorException(callState.serviceError.message))
            }
        } else {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        }
    }

}
