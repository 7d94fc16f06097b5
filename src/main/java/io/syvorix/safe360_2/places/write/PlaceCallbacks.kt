package io.syvorix.safe360_2.places.write

import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

/**
 * The place writes and page reads, each answered on its callback: onSuccess with the reply, or
 * onError with the error text. Some screens implement a callback under other method names; those
 * names are joined to onSuccess / onError here.
 */
interface PlaceCallbacks {

    fun createPlace(place: PlaceDTO, createPlaceListener: CreatePlaceCallback)

    fun deletePlace(placeId: Int, deletePlaceListener: DeletePlaceCallback)

    fun changeAddress(placeAddress: PlaceAddress, changeAddressListener: PlaceCallback)

    fun changeName(placeName: PlaceName, changeNameListener: PlaceSaveCallback)

    fun getPlaceIcons(getPlaceIconsListener: IconsCallback)

    fun linkUserToPlace(linkUserBody: LinkUserToPlace, setUserToPlaceListener: PlaceMemberListener)

    fun getPlacesPage(page: Int, pageSize: Int, listener: PlacesPageCallback)

    fun getPlacesPageWithType(page: Int, pageSize: Int, type: Int, listener: PlacesPageCallback)

    interface CreatePlaceCallback {
        fun onSuccess(place: PlaceDTO)

        fun onError(err: String)
    }

    /**
     * A CreatePlaceCallback under the names onPlaceSaved / onSaveFailed.
     */
    interface PlaceCallback2 : CreatePlaceCallback {
        fun onPlaceSaved(place: PlaceDTO)

        fun onSaveFailed(err: String)

        override fun onSuccess(place: PlaceDTO) = onPlaceSaved(place)

        override fun onError(err: String) = onSaveFailed(err)
    }

    /**
     * Implemented either as onSuccess / onError or as onPlaceFound / onPlaceError.
     */
    interface PlaceCallback {
        fun onSuccess(place: PlaceDTO) = onPlaceFound(place)

        fun onError(err: String) = onPlaceError(err)

        fun onPlaceFound(place: PlaceDTO) {}

        fun onPlaceError(err: String) {}
    }

    interface PlaceSaveCallback {
        fun onSuccess(place: PlaceDTO)

        fun onError(err: String)
    }

    interface DeletePlaceCallback {
        fun onSuccess(response: BaseResponse)

        fun onError(err: String)
    }

    /**
     * A DeletePlaceCallback whose reply arrives as onError(BaseResponse).
     */
    interface ErrorCallback : DeletePlaceCallback {
        fun onError(response: BaseResponse)

        override fun onSuccess(response: BaseResponse) = onError(response)
    }

    interface Callback : DeletePlaceCallback

    /**
     * Implemented either as onSuccess / onError or as onIconsLoaded / onIconsFailed.
     */
    interface IconsCallback {
        fun onSuccess(iconsList: IconsList) = onIconsLoaded(iconsList)

        fun onError(err: String) = onIconsFailed(err)

        fun onIconsLoaded(iconsList: IconsList) {}

        fun onIconsFailed(err: String) {}
    }

    interface PlacesPageCallback {
        fun onSuccess(places: PagePlacesAndPredefinedDTO)

        fun onError(err: String)
    }

    /**
     * A PlacesPageCallback whose page arrives as onLoaded.
     */
    interface LoadCallback : PlacesPageCallback {
        fun onLoaded(places: PagePlacesAndPredefinedDTO)

        override fun onSuccess(places: PagePlacesAndPredefinedDTO) = onLoaded(places)
    }

    /**
     * A PlacesPageCallback under the names onPlacesLoaded / onPlacesFailed.
     */
    interface PlacesCallback : PlacesPageCallback {
        fun onPlacesLoaded(places: PagePlacesAndPredefinedDTO)

        fun onPlacesFailed(err: String)

        override fun onSuccess(places: PagePlacesAndPredefinedDTO) = onPlacesLoaded(places)

        override fun onError(err: String) = onPlacesFailed(err)
    }

    /**
     * Implemented either as onSuccess or as onMemberSelected.
     */
    interface PlaceMemberListener {
        fun onSuccess(placeMember: PlaceMember) = onMemberSelected(placeMember)

        fun onError(err: String)

        fun onMemberSelected(placeMember: PlaceMember) {}
    }
}
