/*
 * Sends place writes and place page requests to the repository on the io scheduler and delivers
 * each result on the main thread through one of the single-use observers in this package. Every
 * method builds its observer, subscribes it, then adds it to the shared composite. Unlike the read
 * interactor, it keeps no reference, so finished observers stay in the composite until the
 * composite is cleared or disposed.
 */
package io.syvorix.safe360_2.places.write

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.syvorix.safe360_2.data.CombinedRepository
import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO

class PlacesWriteInteractor(private val dataRepository: CombinedRepository,
                            private val compositeDisposable: CompositeDisposable
) : PlaceCallbacks {

    /**
     * The place goes to savePlace as is; the callback gets the PlaceDTO the repository returns,
     * not the one passed in.
     */
    override fun createPlace(place: PlaceDTO, createPlaceListener: PlaceCallbacks.CreatePlaceCallback) {

        val createObserver = CreatePlaceObserver(createPlaceListener)

        compositeDisposable.isDisposed()

        dataRepository.savePlace(place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver)

        // Added after subscribe(), so the composite holds an observer that is already subscribed.
        compositeDisposable.add(createObserver)
    }

    /**
     * On success, a BaseResponse rather than a place goes to the DeletePlaceCallback.
     */
    override fun deletePlace(placeId: Int, deletePlaceListener: PlaceCallbacks.DeletePlaceCallback) {

        val deleteObserver = DeletePlaceObserver(deletePlaceListener)

        compositeDisposable.isDisposed()

        dataRepository.deletePlace(placeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteObserver)

        // If the composite is already disposed, add() disposes the observer immediately, so the
        // callback is never called even though the request was subscribed.
        compositeDisposable.add(deleteObserver)
    }

    /**
     * Calls createPlaceByAddress; the returned PlaceDTO reaches the PlaceCallback through
     * ChangeAddressObserver.
     */
    override fun changeAddress(placeAddress: PlaceAddress, changeAddressListener: PlaceCallbacks.PlaceCallback) {

        val addressObserver = ChangeAddressObserver(changeAddressListener)

        compositeDisposable.isDisposed()

        dataRepository.createPlaceByAddress(placeAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressObserver)

        compositeDisposable.add(addressObserver)
    }

    /**
     * Calls createPlaceByName; the result goes to a PlaceSaveCallback.
     */
    override fun changeName(placeName: PlaceName, changeNameListener: PlaceCallbacks.PlaceSaveCallback) {

        val nameObserver = ChangeNameObserver(changeNameListener)

        compositeDisposable.isDisposed()

        dataRepository.createPlaceByName(placeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameObserver)

        compositeDisposable.add(nameObserver)
    }

    override fun getPlaceIcons(getPlaceIconsListener: PlaceCallbacks.IconsCallback) {

        val iconsObserver = PlaceIconsObserver(getPlaceIconsListener)

        compositeDisposable.isDisposed()

        dataRepository.getPlaceIcons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iconsObserver)

        compositeDisposable.add(iconsObserver)
    }

    /**
     * On success the listener receives the PlaceMember that the repository returns for the link.
     */
    override fun linkUserToPlace(linkUserBody: LinkUserToPlace, setUserToPlaceListener: PlaceCallbacks.PlaceMemberListener) {

        val linkObserver = SetUserToPlaceObserver(setUserToPlaceListener)

        compositeDisposable.isDisposed()

        dataRepository.linkUserToPlace(linkUserBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(linkObserver)

        compositeDisposable.add(linkObserver)
    }

    /**
     * page and pageSize are forwarded unchanged; the result is a PagePlacesAndPredefinedDTO.
     */
    override fun getPlacesPage(
        page: Int,
        pageSize: Int,
        listener: PlaceCallbacks.PlacesPageCallback
    ) {

        val pageObserver = PlacesPageObserver(listener)

        compositeDisposable.isDisposed()

        dataRepository.getPlacesPage(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pageObserver)

        compositeDisposable.add(pageObserver)
    }

    /**
     * Like getPlacesPage, but it also passes type to getPlacesPageWithPredefined. Both page
     * methods take the same PlacesPageCallback type, so one listener can serve either.
     */
    override fun getPlacesPageWithType(
        page: Int,
        pageSize: Int,
        type: Int,
        listener: PlaceCallbacks.PlacesPageCallback
    ) {

        val pageWithTypeObserver = PlacesPageWithTypeObserver(listener)

        compositeDisposable.isDisposed()

        dataRepository.getPlacesPageWithPredefined(page, pageSize, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pageWithTypeObserver)

        compositeDisposable.add(pageWithTypeObserver)
    }

    /**
     * The predefined places come with each places page; this loads one page of 10, the size the
     * places tabs page by.
     */
    fun getPredefinedPlaces(page: Int, listener: PlaceCallbacks.PlacesPageCallback) =
        getPlacesPage(page, 10, listener)
}
