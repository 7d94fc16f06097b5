/*
 * Produces the JWToken for a guest decision request when a Single built from it is subscribed. It
 * checks connectivity, builds a GuestApi client, runs the decision call through the repository's
 * ApiCaller and turns the result into exactly one success or error signal.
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

internal class GuestDecisionOnSubscribe(
    private val repository: GuestRepositoryImpl,
    private val guestAuth: GuestAuth,
    private val oldData: Boolean,
) : SingleOnSubscribe<JWToken> {

    override fun subscribe(emitter: SingleEmitter<JWToken>) {
        // The check runs at subscribe time, so a Single created offline still succeeds if the
        // device is connected when it is subscribed.
        if (NetworkUtils.isNetworkConnected(repository.context)) {
            val guestApi: GuestApi =
                repository.gatewayRepositories.client.createService(GuestApi::class.java, "https://backend.example/api/")
            val callState = repository.gatewayRepositories.execute(guestApi.decision(guestAuth, oldData), false)
            if (HttpResult.isSuccessful(callState.code)) {
                // If data is not a JWToken this cast throws, and Single.create routes the
                // exception to the subscriber as an error.
                emitter.onSuccess(callState.data as JWToken)
                return
            }
            emitter.onError(NetworkErrorException(callState.serviceError.message))
            return
        }
        emitter.onError(Exception(ApiCaller.noInternetMessage))
        return
    }
}
