/*
 * Implements AppRepository as a pass-through facade. Each method forwards its arguments to one
 * narrower repository and returns that repository's Single as it is, with no caching, threading or
 * error mapping added here. getContacts is the only call served by the contacts holder. Every
 * other call goes to a repository on the remote holder, chosen by area: guest, auth, sign-up,
 * profile, member, places, notifications or survey. Two extra methods repeat accept and
 * savePurchasedPlaces under other names. Because AppRepository does not declare them, they can
 * only be reached through a reference typed as CombinedRepository.
 */
package io.syvorix.safe360_2.data

import io.reactivex.Single

import io.syvorix.safe360_2.facade.contacts.ContactsRepositoryHolder
import io.syvorix.safe360_2.contact.ContactItem
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.data.call.RepositoryHolder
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

/**
 * Both holders are supplied at construction. Which concrete repositories sit inside them is
 * decided wherever the holders are built.
 */
class CombinedRepository(remoteRepositoriesInterLayer: RepositoryHolder,
                         localRepositoriesInterLayer: ContactsRepositoryHolder  ): AppRepository {

    /**
     * Each call looks up its target repository through these private references at the moment it
     * is made.
     */
    private val remoteRepositories = remoteRepositoriesInterLayer
    private val localRepositories = localRepositoriesInterLayer


    override fun loginAsGuest(guestAuth: GuestAuth): Single<JWToken> =
            remoteRepositories.guestRepository.loginAsGuest(guestAuth)

    override fun authorizeWithCode(authCode: AuthCode): Single<JWToken> = remoteRepositories.authRepository.authorizeWithCode(authCode)

    /**
     * The returned Single comes from Single.create, so every subscription runs the
     * ContactsProvider queries again. Without subscribeOn, those queries run on the thread that
     * subscribes.
     */
    override fun getContacts(): Single<ArrayList<ContactItem>> = localRepositories.repository.getContacts()

    /**
     * Goes to the sign-up repository, like resendCode and sendEmail. The code-based login calls
     * authorizeWithCode and requestAuthCode go to the auth repository instead.
     */
    override fun sendCode(authCode: AuthCode): Single<JWToken> = remoteRepositories.signUpRepository.sendCode(authCode)

    override fun getMembersWithPlaces(): Single<MembersWithPlaces> = remoteRepositories.memberRepository.getMembersWithPlaces()

    override fun getSelfProfile(): Single<SelfProfile> = remoteRepositories.profileRepository.getSelfProfile()

    /**
     * Same guest repository as the one-argument overload; the verify flag is passed straight
     * through.
     */
    override fun loginAsGuest(guestAuth: GuestAuth, verify: Boolean): Single<JWToken> =
        remoteRepositories.guestRepository.loginAsGuest(guestAuth, verify)

    override fun deleteProfile(): Single<BaseResponse> = remoteRepositories.profileRepository.deleteProfile()

    override fun resendCode(session: AuthCode): Single<EmailResponse> = remoteRepositories.signUpRepository.resendCode(session)

    override fun getPlaceIcons(): Single<IconsList> = remoteRepositories.placesRepository.getPlaceIcons()

    /**
     * Maps to authRepository.resendAuthCode. No AppRepository method forwards to an auth method of
     * the same name here.
     */
    override fun requestAuthCode(authCode: AuthCode): Single<EmailResponse> = remoteRepositories.authRepository.resendAuthCode(authCode)

    override fun unregisterDevice(deviceTokenRequest: DeviceTokenRequest): Single<BaseResponse> =
        remoteRepositories.notificationsRepository.unregisterDevice(deviceTokenRequest)

    override fun login(loginRequest: LoginRequest): Single<EmailResponse> = remoteRepositories.authRepository.login(loginRequest)

    override fun loginWithSocial(authSocial: AuthSocial): Single<JWToken> = remoteRepositories.authRepository.loginWithSocial(authSocial)

    override fun sendEmail(authEmail: AuthEmail): Single<EmailResponse> = remoteRepositories.signUpRepository.sendEmail(authEmail)

    override fun setUserName(name: String): Single<JWToken> = remoteRepositories.profileRepository.setUserName(name)

    override fun setPhoto(file: File): Single<JWToken> = remoteRepositories.profileRepository.setPhoto(file)

    override fun savePurchasedPlaces(syncDTO: SyncDTO): Single<BaseResponse> = remoteRepositories.profileRepository.savePurchasedPlaces(syncDTO)

    /**
     * The nullable subscription id is passed through without a null check. A null reaches the
     * member repository as it is.
     */
    override fun checkSubscription(subscriptionId: Int?): Single<SubscriptionSuccess> = remoteRepositories.memberRepository.checkSubscription(subscriptionId)

    override fun shareLocationWithMember(memberId: Int?, shareLocation: ShareLocationRequest): Single<Member> =
        remoteRepositories.memberRepository.shareLocationWithMember(memberId, shareLocation)

    override fun getInviteCode(): Single<InviteCode> = remoteRepositories.memberRepository.getInviteCode()

    override fun acceptInvite(inviteCode: InviteCode, accept: Boolean): Single<Member> =
        remoteRepositories.memberRepository.acceptInvite(inviteCode, accept)

    /**
     * The !! operators run before any Single exists. For example, getPlaceMembers(5, null) throws
     * NullPointerException straight to the caller, and the subscriber's onError never sees it.
     * Note that the call uses memberRepository.getMembers, not a places method.
     */
    override fun getPlaceMembers(placeId: Int?, memberId: Int?): Single<Members> =
        remoteRepositories.memberRepository.getMembers(placeId!!, memberId!!)

    /**
     * Handled by the member repository, the same one behind shareLocationWithMember. This variant
     * takes no member id and returns a token.
     */
    override fun accept(shareLocation: ShareLocationRequest): Single<JWToken> = remoteRepositories.memberRepository.accept(shareLocation)

    override fun verifyPurchase(purchaseToken: String, productId: String): Single<BaseReceiptResponse> =
            remoteRepositories.profileRepository.verifyPurchase(purchaseToken, productId)

    override fun registerDevice(deviceTokenRequest: DeviceTokenRequest): Single<BaseResponse> =
            remoteRepositories.notificationsRepository.registerDevice(deviceTokenRequest)

    override fun savePlace(place: PlaceDTO): Single<PlaceDTO> = remoteRepositories.placesRepository.savePlace(place)

    override fun deletePlace(placeId: Int): Single<BaseResponse> = remoteRepositories.placesRepository.deletePlace(placeId)

    override fun createPlaceByAddress(placeAddress: PlaceAddress): Single<PlaceDTO> =
        remoteRepositories.placesRepository.createPlaceByAddress(placeAddress)

    override fun createPlaceByName(placeName: PlaceName): Single<PlaceDTO> =
        remoteRepositories.placesRepository.createPlaceByName(placeName)

    override fun linkUserToPlace(linkUserBody: LinkUserToPlace): Single<PlaceMember> =
        remoteRepositories.placesRepository.linkUserToPlace(linkUserBody)

    /**
     * Page requests for a place's members are sent to the member repository, while the places
     * repository handles place pages.
     */
    override fun getPlaceMembersPage(page: Int, pageSize: Int, placeId: Long): Single<PlaceMembersPage> =
        remoteRepositories.memberRepository.getPlaceMembersPage(page, pageSize, placeId)

    override fun getPlacesPage(page: Int, size: Int): Single<PagePlacesAndPredefinedDTO> =
        remoteRepositories.placesRepository.getPlacesPage(page, size)

    /**
     * Calls the three-argument overload of placesRepository.getPlacesPage. getPlacesPage above
     * uses the two-argument form, without predefinedLimit.
     */
    override fun getPlacesPageWithPredefined(page: Int, size: Int, predefinedLimit: Int): Single<PagePlacesAndPredefinedDTO> =
        remoteRepositories.placesRepository.getPlacesPage(page, size, predefinedLimit)

    /**
     * The only call that uses the survey repository.
     */
    override fun sendSurvey(survey: Survey): Single<BaseResponse> = remoteRepositories.surveyRepository.sendSurvey(survey)

    /**
     * The name PlacesReadInteractor uses for accept: PUT members/status.
     */
    fun shareLocation(shareLocation: ShareLocationRequest): Single<JWToken> = accept(shareLocation)

    /**
     * The name ProfileManager uses for savePurchasedPlaces: POST profile/sync.
     */
    fun updateProfile(syncDTO: SyncDTO): Single<BaseResponse> = savePurchasedPlaces(syncDTO)

}
