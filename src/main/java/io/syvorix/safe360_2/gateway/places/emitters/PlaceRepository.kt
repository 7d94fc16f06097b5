/*
 * Builds lazily run RxJava Singles for place requests: icons, saving, deleting, creating from an
 * address or name, linking a user, and paging. Each primary method first swaps RxJavaPlugins'
 * process-wide error handler for a named handler instance, then wraps an emitter built from this
 * repository and the call's arguments, so the request runs only on subscription. The handler
 * setting is global, so the one installed by the most recent call, here or elsewhere, is the one
 * RxJava uses for undeliverable errors across the app. The trailing methods are alias names that
 * just delegate.
 */
package io.syvorix.safe360_2.gateway.places.emitters

import android.content.Context
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

// Each request installs its own global RxJava error handler before the Single is built.
class PlaceRepository(
        val context: Context,
        val gatewayRepositories: ApiCaller
) : PlacesEmitterContract {

    fun getIcons(): Single<IconsList> {
        RxJavaPlugins.setErrorHandler(
                MembersWithPlacesErrorHandler.instance
        )
        return Single.create<IconsList>(
                IconsEmitter(this)
        )
    }

    fun savePlace(place: PlaceDTO): Single<PlaceDTO> {
        RxJavaPlugins.setErrorHandler(
                MembersErrorHandler.instance
        )
        return Single.create<PlaceDTO>(
                PlaceDtoEmitter(
                        this,
                        place
                )
        )
    }

    /**
     * Only the numeric id is passed on to BaseResponseEmitter.
     */
    fun deletePlace(placeId: Int): Single<BaseResponse> {
        RxJavaPlugins.setErrorHandler(
                PlaceMembersErrorHandler.instance
        )
        return Single.create<BaseResponse>(
                BaseResponseEmitter(
                        this,
                        placeId
                )
        )
    }

    fun createPlaceFromAddress(placeAddress: PlaceAddress): Single<PlaceDTO> {
        RxJavaPlugins.setErrorHandler(
                InviteCodeErrorHandler.instance
        )
        return Single.create<PlaceDTO>(
                PlaceAddressEmitter(
                        this,
                        placeAddress
                )
        )
    }

    fun createPlaceFromName(placeName: PlaceName): Single<PlaceDTO> {
        RxJavaPlugins.setErrorHandler(
                SubscriptionErrorHandler.instance
        )
        return Single.create<PlaceDTO>(
                PlaceNameEmitter(
                        this,
                        placeName
                )
        )
    }

    /**
     * Resolves to the PlaceMember produced by PlaceMemberEmitter for the link body.
     */
    fun linkUserToPlace(
            linkUserBody: LinkUserToPlace
    ): Single<PlaceMember> {
        RxJavaPlugins.setErrorHandler(MemberInviteErrorHandler.instance)
        return Single.create<PlaceMember>(
                PlaceMemberEmitter(this, linkUserBody)
        )
    }

    /**
     * Two-argument paging goes to PagedPlacesEmitter; the three-argument overload below routes to
     * getPlacesPageFiltered and PagedPlacesPredefinedEmitter instead.
     */
    fun getPlacesPage(page: Int, pageSize: Int): Single<PagePlacesAndPredefinedDTO> {
        RxJavaPlugins.setErrorHandler(
                JwtTokenErrorHandler.instance
        )
        return Single.create<PagePlacesAndPredefinedDTO>(
                PagedPlacesEmitter(
                        this,
                        page,
                        pageSize
                )
        )
    }

    /**
     * Takes the same paging inputs plus sortOrder, each passed to PagedPlacesPredefinedEmitter as
     * given, with no range checks here.
     */
    fun getPlacesPageFiltered(page: Int, pageSize: Int, sortOrder: Int): Single<PagePlacesAndPredefinedDTO> {
        RxJavaPlugins.setErrorHandler(
                MemberErrorHandler.instance
        )
        return Single.create<PagePlacesAndPredefinedDTO>(
                PagedPlacesPredefinedEmitter(
                        this,
                        page,
                        pageSize,
                        sortOrder
                )
        )
    }

    /**
     * The names CombinedRepository uses for the calls above.
     */
    fun getPlaceIcons(): Single<IconsList> = getIcons()

    /**
     * Delegates unchanged, so it installs the same error handler as createPlaceFromAddress.
     */
    fun createPlaceByAddress(placeAddress: PlaceAddress): Single<PlaceDTO> = createPlaceFromAddress(placeAddress)

    /**
     * Delegates unchanged, so it installs the same error handler as createPlaceFromName.
     */
    fun createPlaceByName(placeName: PlaceName): Single<PlaceDTO> = createPlaceFromName(placeName)

    /**
     * Overload resolution by argument count decides which paging path runs: getPlacesPage(1, 20)
     * uses PagedPlacesEmitter, while getPlacesPage(1, 20, 0) uses the filtered one.
     */
    fun getPlacesPage(page: Int, pageSize: Int, sortOrder: Int): Single<PagePlacesAndPredefinedDTO> =
        getPlacesPageFiltered(page, pageSize, sortOrder)
}
