/*
 * Wraps one invite-code request as an RxJava SingleOnSubscribe. Each subscription checks
 * connectivity, builds a MembersApi service from the gateway's repositories, runs getInviteCode
 * through execute and emits either the cast payload or an error. The gateway supplies both the
 * context and the repositories, so it must be set up before anyone subscribes.
 */
package io.syvorix.safe360_2.gateway.places

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.MembersApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.util2.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

// Requests the invite code and emits it, or the error when offline or on a failed response.
internal class FetchInviteCode(
    private val service: RemotePlacesGateway
) : SingleOnSubscribe<InviteCode> {

    override fun subscribe(emitter: SingleEmitter<InviteCode>) {
        // When offline, the emitter fails before any service is built, so no request goes out. The
        // plain Exception type sets this case apart from the server failures below.
        if (!NetworkUtils.isNetworkConnected(service.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val api = service.repositories.client.createService(MembersApi::class.java,
                "https://backend.example/api/")
            val serviceResponse = service.repositories.execute(api.getInviteCode(Constants.LANGUAGE),
                false)
            // Only the response code decides success. A failing code turns the service error
            // message into a NetworkErrorException.
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                emitter.onSuccess(serviceResponse.data as InviteCode)
            } else {
                emitter.onError(
                    NetworkErrorException(serviceResponse.serviceError.message)
                )
            }
        }
    }
}
