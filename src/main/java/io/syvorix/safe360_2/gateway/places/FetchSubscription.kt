/*
 * Wraps a deleteMember call, keyed by subscriptionId, as an RxJava SingleOnSubscribe that emits a
 * SubscriptionSuccess. Each subscription checks connectivity, builds the MembersApi service, sends
 * the id with the language constant, and emits the cast payload or an error. Every resubscription
 * repeats the call.
 */
package io.syvorix.safe360_2.gateway.places

import android.accounts.NetworkErrorException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.syvorix.safe360_2.data.interceptor.HttpResult
import io.syvorix.safe360_2.data.api.MembersApi
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess
import io.syvorix.safe360_2.util2.Constants
import io.syvorix.safe360_2.util2.NetworkUtils

// Sends the subscription request and emits the result, or the error when offline or on a failed response.
internal class FetchSubscription(
    private val service: RemotePlacesGateway,
    private val subscriptionId: Int?
) : SingleOnSubscribe<SubscriptionSuccess> {

    override fun subscribe(emitter: SingleEmitter<SubscriptionSuccess>) {
        if (!NetworkUtils.isNetworkConnected(service.context)) {
            emitter.onError(Exception(ApiCaller.noInternetMessage))
        } else {
            val api = service.repositories.client.createService(MembersApi::class.java,
                "https://backend.example/api/")
            // subscriptionId is nullable and passes through unchecked.
            val serviceResponse = service.repositories.execute(api.deleteMember(subscriptionId, Constants.LANGUAGE),
                false)
            if (HttpResult.isSuccessful(serviceResponse.code)) {
                // The cast throws on a null or mismatched payload. Under Single.create, RxJava
                // routes that throw to onError.
                emitter.onSuccess(
                    serviceResponse.data as SubscriptionSuccess
                )
            } else {
                emitter.onError(
                    NetworkErrorException(serviceResponse.serviceError.message.toString())
                )
            }
        }
    }
}
