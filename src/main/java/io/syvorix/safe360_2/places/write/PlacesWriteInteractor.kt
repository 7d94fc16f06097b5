package io.syvorix.safe360_2.places.write

import e.b.b.CompositeDisposable
import e.b.h.Schedulers
import e.b.a.b.AndroidSchedulers
import io.syvorix.safe360_2.data.CombinedRepository
import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

/**
 * Keeps no per-request fields. Each observer is held only by the injected composite, which the
 * caller supplies.
 */
class PlacesWriteInteractor(private val dataRepository: CombinedRepository,
                            private val compositeDisposable: CompositeDisposable
) : PlaceCallbacks {

    /**
     * The saved place comes back as a PlaceDTO, and errors arrive as text.
     */
    override fun createPlace(place: PlaceDTO, createPlaceListener: PlaceCallbacks.CreatePlaceCallback) {

        val createObserver = CreatePlaceObserver(createPlaceListener)

        compositeDisposable.e()

        dataRepository.savePlace(place)
                .b(Schedulers.a())
                .a(AndroidSchedulers.a())
                .c(createObserver)

        // Added after c(), so the composite holds an observer that is already subscribed.
        compositeDisposable.b(createObserver)
    }

    /**
     * placeId is a non-null Int here, unlike the nullable ids used for reads.
     */
    override fun deletePlace(placeId: Int, deletePlaceListener: PlaceCallbacks.DeletePlaceCallback) {

        val deleteObserver = DeletePlaceObserver(deletePlaceListener)

        compositeDisposable.e()

        dataRepository.deletePlace(placeId)
                .b(Schedulers.a())
                .a(AndroidSchedulers.a())
                .c(deleteObserver)

        compositeDisposable.b(deleteObserver)
    }

    /**
     * Despite the method name, this calls createPlaceByAddress; the PlaceDTO reply goes to the
     * PlaceCallback.
     */
    override fun changeAddress(placeAddress: PlaceAddress, changeAddressListener: PlaceCallbacks.PlaceCallback) {

        val addressObserver = ChangeAddressObserver(changeAddressListener)

        compositeDisposable.e()

        dataRepository.createPlaceByAddress(placeAddress)
                .b(Schedulers.a())
                .a(AndroidSchedulers.a())
                .c(addressObserver)

        compositeDisposable.b(addressObserver)
    }

    /**
     * Calls createPlaceByName and reports the PlaceDTO to a PlaceSaveCallback.
     */
    override fun changeName(placeName: PlaceName, changeNameListener: PlaceCallbacks.PlaceSaveCallback) {

        val nameObserver = ChangeNameObserver(changeNameListener)

        compositeDisposable.e()

        dataRepository.createPlaceByName(placeName)
                .b(Schedulers.a())
                .a(AndroidSchedulers.a())
                .c(nameObserver)

        compositeDisposable.b(nameObserver)
    }

    override fun getPlaceIcons(getPlaceIconsListener: PlaceCallbacks.IconsCallback) {

        val iconsObserver = PlaceIconsObserver(getPlaceIconsListener)

        compositeDisposable.e()

        dataRepository.getPlaceIcons()
                .b(Schedulers.a())
                .a(AndroidSchedulers.a())
                .c(iconsObserver)

        compositeDisposable.b(iconsObserver)
    }

    override fun linkUserToPlace(linkUserBody: LinkUserToPlace, setUserToPlaceListener: PlaceCallbacks.PlaceMemberListener) {

        val linkObserver = SetUserToPlaceObserver(setUserToPlaceListener)

        compositeDisposable.e()

        dataRepository.linkUserToPlace(linkUserBody)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(linkObserver)

        compositeDisposable.b(linkObserver)
    }

    /**
     * page and pageSize are forwarded exactly as given; this method checks no range.
     */
    override fun getPlacesPage(
        page: Int,
        pageSize: Int,
        listener: PlaceCallbacks.PlacesPageCallback
    ) {

        val pageObserver = PlacesPageObserver(listener)

        compositeDisposable.e()

        dataRepository.getPlacesPage(page, pageSize)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(pageObserver)

        compositeDisposable.b(pageObserver)
    }

    /**
     * type goes to getPlacesPageWithPredefined. The reply uses the same PlacesPageCallback type as
     * getPlacesPage.
     */
    override fun getPlacesPageWithType(
        page: Int,
        pageSize: Int,
        type: Int,
        listener: PlaceCallbacks.PlacesPageCallback
    ) {

        val pageWithTypeObserver = PlacesPageWithTypeObserver(listener)

        compositeDisposable.e()

        dataRepository.getPlacesPageWithPredefined(page, pageSize, type)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(pageWithTypeObserver)

        compositeDisposable.b(pageWithTypeObserver)
    }
}
