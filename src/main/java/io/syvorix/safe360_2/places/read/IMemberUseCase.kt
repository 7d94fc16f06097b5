/*
 * Declares the member and place operations a use case offers, and the listener interfaces through
 * which results come back. Five of the eight operations take a listener. getPlaceMembers,
 * getPlaceTypes and sendInvite instead push values into a BehaviorRelay<Any?>, so subscribers must
 * check the type of each value; the relay callbacks in this package send Unit where no text
 * exists. Each listener's onSuccess carries the parsed reply, onError carries text, and onFailure
 * carries no detail.
 */
package io.syvorix.safe360_2.places.read

import com.jakewharton.rxrelay2.BehaviorRelay
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.repository.remote.api.models.response.Member
import io.syvorix.safe360_2.repository.remote.api.models.response.Members
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMembersPage
import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess

interface IMemberUseCase {

    /**
     * Results arrive through OnSetGlobalLocationStatusListener, whose success value is a
     * SubscriptionSuccess.
     */
    fun loadPlace(placeId: Int?, listener: OnSetGlobalLocationStatusListener)

    /**
     * Results arrive through OnDeleteMemberListener, whose success value is a Member.
     */
    fun shareLocationForPlace(placeId: Int?, shareLocation: ShareLocationRequest, listener: OnDeleteMemberListener)

    fun getMembersByPlace(page: Int, pageSize: Int, timestamp: Long, getMembersByPlaceListener: OnGetMembersByPlaceListener)

    fun getInviteCode(listener: OnUseInviteCodeListener)

    /**
     * The relays receive the reply, the error text, or null, as Any?.
     */
    fun getPlaceMembers(placeId: Int?, page: Int?, listener: BehaviorRelay<Any?>)

    fun getPlaceTypes(listener: BehaviorRelay<Any?>)

    fun sendInvite(inviteCode: InviteCode, isRead: Boolean, listener: BehaviorRelay<Any?>)

    /**
     * Results arrive through OnCreateInviteCodeListener, whose success value is a JWToken.
     */
    fun shareLocation(shareLocation: ShareLocationRequest, listener: OnCreateInviteCodeListener)

    interface OnGetMembersWithPlaces {
        fun onSuccess(membersWithPlaces: MembersWithPlaces)
        fun onError(message: String)
    }

    /**
     * Has no no-argument onFailure, so GetMembersByPlaceCallback stays silent when an error
     * carries no readable text.
     */
    interface OnGetMembersByPlaceListener {
        fun onSuccess(members: PlaceMembersPage)
        fun onFailure(message: String)
    }

    interface OnUseInviteCodeListener {
        fun onSuccess(inviteCode: InviteCode)
        fun onFailure()
        fun onError(message: String)
    }

    interface OnGetMembers {
        fun onSuccess(members: Members)
        fun onFailure()
        fun onError(message: String)
    }

    interface OnDeleteMemberListener {
        fun onSuccess(member: Member)
        fun onFailure()
        fun onError(message: String)
    }

    interface OnCreateInviteCodeListener {
        fun onSuccess(jwToken: JWToken)
        fun onFailure()
        fun onError(message: String)
    }

    interface OnSetGlobalLocationStatusListener {
        fun onSuccess(subscriptionSuccess: SubscriptionSuccess)
        fun onFailure()
        fun onError(message: String)
    }

    interface OnSetLocationStatusListener {
        fun onSuccess(member: Member)
        fun onFailure()
        fun onError(message: String)
    }
}
