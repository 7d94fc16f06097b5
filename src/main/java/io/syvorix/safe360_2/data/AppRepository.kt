/*
 * Declares the app's data operations. Each returns an RxJava Single that delivers one result or
 * one error. Together they cover guest, code, email and social sign-in, profile and purchase sync,
 * location sharing and invites, places and their members, push device registration, surveys and
 * the device contact list. The interface also extends GuestRepository and ContactsRepositoryApi,
 * and the latter adds no members. CombinedRepository implements it by handing each call to a
 * narrower repository.
 */
package io.syvorix.safe360_2.data

import io.reactivex.Single
import io.syvorix.safe360_2.contact.ContactItem
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthSocial
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.LoginRequest
import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth
import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.Survey
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.SyncDTO
import io.syvorix.safe360_2.repository.remote.api.models.request.push.DeviceTokenRequest
import io.syvorix.safe360_2.repository.remote.api.models.response.Member
import io.syvorix.safe360_2.repository.remote.api.models.response.Members
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMembersPage
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile
import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess
import java.io.File
import io.syvorix.safe360_2.facade.contacts.ContactsRepositoryApi
import io.syvorix.safe360_2.repository.provider.guest.GuestRepository

interface AppRepository: GuestRepository, ContactsRepositoryApi {

    fun loginAsGuest(guestAuth: GuestAuth): Single<JWToken>

    fun authorizeWithCode(authCode: AuthCode): Single<JWToken>

    /**
     * Unlike the other operations, CombinedRepository serves this from the device's contacts
     * rather than a remote repository. The list keeps only contacts that have a phone number or an
     * email matching the platform email pattern.
     */
    fun getContacts(): Single<ArrayList<ContactItem>>

    /**
     * Returns a JWToken, while the neighbouring resendCode and requestAuthCode return an
     * EmailResponse. Callers reading a token must use this method.
     */
    fun sendCode(authCode: AuthCode): Single<JWToken>

    fun getMembersWithPlaces(): Single<MembersWithPlaces>

    fun getSelfProfile(): Single<SelfProfile>

    /**
     * This overload adds a verify flag. CombinedRepository passes both arguments unchanged to the
     * guest repository's matching overload.
     */
    fun loginAsGuest(guestAuth: GuestAuth, verify: Boolean): Single<JWToken>

    fun deleteProfile(): Single<BaseResponse>

    fun resendCode(session: AuthCode): Single<EmailResponse>

    fun getPlaceIcons(): Single<IconsList>

    /**
     * CombinedRepository routes this to the auth repository's resendAuthCode, whereas resendCode
     * goes to the sign-up repository.
     */
    fun requestAuthCode(authCode: AuthCode): Single<EmailResponse>

    fun unregisterDevice(deviceTokenRequest: DeviceTokenRequest): Single<BaseResponse>

    fun login(loginRequest: LoginRequest): Single<EmailResponse>

    fun loginWithSocial(authSocial: AuthSocial): Single<JWToken>

    fun sendEmail(authEmail: AuthEmail): Single<EmailResponse>

    fun setUserName(name: String): Single<JWToken>

    fun setPhoto(file: File): Single<JWToken>

    /**
     * CombinedRepository also exposes this operation as updateProfile. Both send the same SyncDTO
     * through the profile repository.
     */
    fun savePurchasedPlaces(syncDTO: SyncDTO): Single<BaseResponse>

    fun checkSubscription(subscriptionId: Int?): Single<SubscriptionSuccess>

    fun shareLocationWithMember(memberId: Int?, shareLocation: ShareLocationRequest): Single<Member>

    fun getInviteCode(): Single<InviteCode>

    fun acceptInvite(inviteCode: InviteCode, accept: Boolean): Single<Member>

    /**
     * Both ids are nullable in the signature, but the CombinedRepository implementation needs both
     * to be non-null.
     */
    fun getPlaceMembers(placeId: Int?, memberId: Int?): Single<Members>

    /**
     * CombinedRepository also offers this as shareLocation. It yields a JWToken, whereas
     * shareLocationWithMember yields the updated Member.
     */
    fun accept(shareLocation: ShareLocationRequest): Single<JWToken>

    fun verifyPurchase(purchaseToken: String, productId: String): Single<BaseReceiptResponse>

    fun registerDevice(deviceTokenRequest: DeviceTokenRequest): Single<BaseResponse>

    fun savePlace(place: PlaceDTO): Single<PlaceDTO>

    fun deletePlace(placeId: Int): Single<BaseResponse>

    fun createPlaceByAddress(placeAddress: PlaceAddress): Single<PlaceDTO>

    fun createPlaceByName(placeName: PlaceName): Single<PlaceDTO>

    fun linkUserToPlace(linkUserBody: LinkUserToPlace): Single<PlaceMember>

    /**
     * The place id here is a Long, unlike the Int ids elsewhere. The implementation sends it to
     * the member repository, not the places repository.
     */
    fun getPlaceMembersPage(page: Int, pageSize: Int, placeId: Long): Single<PlaceMembersPage>

    fun getPlacesPage(page: Int, size: Int): Single<PagePlacesAndPredefinedDTO>

    /**
     * Makes the same paged request as getPlacesPage, plus a predefinedLimit value. The
     * implementation passes it to a three-argument getPlacesPage overload.
     */
    fun getPlacesPageWithPredefined(page: Int, size: Int, predefinedLimit: Int): Single<PagePlacesAndPredefinedDTO>

    fun sendSurvey(survey: Survey): Single<BaseResponse>
}
