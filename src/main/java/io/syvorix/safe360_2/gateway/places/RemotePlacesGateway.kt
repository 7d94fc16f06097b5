/*
 * Exposes remote member, place-member, invite, subscription, location-sharing and token calls as
 * RxJava Singles. Each public call first swaps the process-wide RxJava error handler for a
 * call-specific logger. It then wraps a Fetch object built with this gateway in Single.create, so
 * no request runs until someone subscribes, and each subscription runs it again. The Fetch objects
 * read the caller and context back through the two internal properties at the bottom. The short
 * delegating methods give other names to the same calls.
 */
package io.syvorix.safe360_2.gateway.places

import android.content.Context

import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins

import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.repository.remote.api.models.response.Member
import io.syvorix.safe360_2.repository.remote.api.models.response.Members
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMembersPage
import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess

/**
 * Both constructor values are kept only to be handed out through the internal context and
 * repositories properties.
 */
class RemotePlacesGateway(private val gatewayRepositories: ApiCaller,private val mContext: Context) : CallSink {

    fun getPlaceMembers(page: Int, pageSize: Int, placeId: Long): Single<PlaceMembersPage> {
        // RxJavaPlugins.setErrorHandler replaces one global handler. Whichever call ran last
        // therefore decides which logger receives errors that RxJava cannot deliver to any
        // subscriber, including errors from unrelated streams.
        RxJavaPlugins.setErrorHandler(PlaceMembersErrorLogger)
        return Single.create(FetchPlaceMembers(this, placeId, page, pageSize))
    }

    fun getSubscription(page: Int?): Single<SubscriptionSuccess> {
        RxJavaPlugins.setErrorHandler(SubscriptionErrorLogger)
        return Single.create(FetchSubscription(this, page))
    }

    fun getMembersWithPlaces(): Single<MembersWithPlaces> {
        RxJavaPlugins.setErrorHandler(MembersWithPlacesErrorLogger)
        return Single.create(FetchMembersWithPlaces(this))
    }

    /**
     * page is passed to FetchMember unchanged alongside the sharing request, and a null page is
     * accepted here.
     */
    fun updateShareLocation(page: Int?, shareLocation: ShareLocationRequest): Single<Member> {
        RxJavaPlugins.setErrorHandler(MemberErrorLogger)
        return Single.create(FetchMember(this, page, shareLocation))
    }

    fun joinByInviteCode(inviteCode: InviteCode, sendNotification: Boolean): Single<Member> {
        RxJavaPlugins.setErrorHandler(InviteMemberErrorLogger)
        return Single.create(FetchMemberByInvite(this, inviteCode, sendNotification))
    }

    fun getInviteCode(): Single<InviteCode> {
        RxJavaPlugins.setErrorHandler(InviteCodeErrorLogger)
        return Single.create(FetchInviteCode(this))
    }

    fun getMembers(page: Int, pageSize: Int): Single<Members> {
        RxJavaPlugins.setErrorHandler(MembersErrorLogger)
        return Single.create(FetchMembers(this, page, pageSize))
    }

    fun getJwtToken(shareLocation: ShareLocationRequest): Single<JWToken> {
        RxJavaPlugins.setErrorHandler(JwTokenErrorLogger)
        return Single.create(FetchJwToken(this, shareLocation))
    }

    /**
     * The names CombinedRepository uses for the calls above.
     */
    fun checkSubscription(page: Int?): Single<SubscriptionSuccess> = getSubscription(page)

    /**
     * Pure delegation: shareLocationWithMember(p, r) behaves exactly as updateShareLocation(p, r),
     * including the error handler swap.
     */
    fun shareLocationWithMember(page: Int?, shareLocation: ShareLocationRequest): Single<Member> =
        updateShareLocation(page, shareLocation)

    fun acceptInvite(inviteCode: InviteCode, sendNotification: Boolean): Single<Member> =
        joinByInviteCode(inviteCode, sendNotification)

    fun accept(shareLocation: ShareLocationRequest): Single<JWToken> = getJwtToken(shareLocation)

    fun getPlaceMembersPage(page: Int, pageSize: Int, placeId: Long): Single<PlaceMembersPage> =
        getPlaceMembers(page, pageSize, placeId)

    /**
     * The context and the caller, as the Fetch classes read them.
     */
    internal val context: Context
        get() = mContext

    internal val repositories: ApiCaller
        get() = gatewayRepositories
}
