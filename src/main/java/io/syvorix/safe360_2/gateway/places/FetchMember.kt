/*
 * Wraps one updateMemberStatus request as an RxJava SingleOnSubscribe that emits a Member. Each
 * subscription checks connectivity first, then builds the MembersApi service, sends memberId and
 * credentials with the language constant, and emits the payload or an error. Both arguments are
 * fixed at construction, so repeated subscriptions repeat the same update.
 */
package io.syvorix.safe360_2.gateway.places

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.MembersApi
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.Member
import io.syvorix.safe360_2.util2.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

// Sends the member status request and emits the member, or the error when offline or on a failed response.
internal class FetchMember(
    private val service: RemotePlacesGateway,
    private val memberId: Int?,
    private val credentials: ShareLocationRequest
) : SingleOnSubscribe<Member> {

    override fun subscribe(emitter: SingleEmitter<Member>) {
        if (!NetworkUtils.isNetworkConnected(service.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val api = service.repositories.client.createService(MembersApi::class.java,
                "https://backend.example/api/")
            // memberId is nullable and passes through unchecked, so any handling of null rests
            // with updateMemberStatus.
            val serviceResponse = service.repositories.execute(api.updateMemberStatus(
                memberId,
                credentials,
                Constants.LANGUAGE),
                false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                // The cast throws if data is null or of another type. When subscribe runs under
                // Single.create, RxJava delivers that throw to onError instead.
                emitter.onSuccess(
                    serviceResponse.data as Member
                )
            } else {
                // toString() gives the exception a String built from the service error message.
                emitter.onError(
                    NetworkErrorException(serviceResponse.serviceError.message.toString())
                )
            }
        }
    }
}
