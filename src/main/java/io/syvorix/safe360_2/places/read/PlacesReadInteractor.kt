/*
 * Runs member, invite and location-sharing requests through the repository on the io scheduler and
 * hands each result, on the Android main thread, to a callback object that wraps the caller's
 * listener or BehaviorRelay. Every request method follows the same order: build the callback,
 * subscribe it, store it in its own field, then add it to the shared composite. The fields let
 * dispose() take exactly those callbacks back out of the composite. Each field keeps only the
 * callback of the latest call of its method, so a second call overwrites the earlier reference.
 */
package io.syvorix.safe360_2.places.read

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.syvorix.safe360_2.data.CombinedRepository
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode

/**
 * Every request goes through the one injected composite: isDisposed() is called on it before subscribing,
 * and the new observer is added to it afterwards.
 */
class PlacesReadInteractor (private val dataRepository: CombinedRepository,
                            private val compositeDisposable: CompositeDisposable) : IMemberUseCase {

    /**
     * Each field holds the callback of the most recent call of one method; on a repeat call the
     * earlier callback stays in the composite but is no longer referenced here.
     */
    private var placeDisposable: Disposable? = null
    private var shareLocationDisposable: Disposable? = null
    private var allPlacesDisposable: Disposable? = null
    private var membersDisposable: Disposable? = null
    private var inviteDisposable: Disposable? = null
    private var locationShareDisposable: Disposable? = null
    private var membersByPlaceDisposable: Disposable? = null
    private var placeTypesDisposable: Disposable? = null

    override fun loadPlace( placeId: Int?,listener: IMemberUseCase.OnSetGlobalLocationStatusListener) {

        val observer = SetGlobalLocationStatusCallback(listener)

        compositeDisposable.isDisposed()

        // subscribeOn moves the repository work onto the io pool, and observeOn delivers the
        // outcome on the main thread, so the listener is always called there.
        dataRepository.checkSubscription(placeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        // The observer itself is the Disposable kept here. It is stored only after subscribe() has
        // subscribed it.
        placeDisposable = observer
        // If the composite was already disposed, add() disposes the callback at once and returns
        // false, so the request already subscribed above never reaches the listener.
        placeDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Kept in shareLocationDisposable, apart from the locationShareDisposable used by
     * shareLocation, so both requests can be pending and removed separately.
     */
    override fun shareLocationForPlace(placeId: Int?, shareLocation: ShareLocationRequest, listener: IMemberUseCase.OnDeleteMemberListener) {

        val observer = DeleteMemberCallback(listener)

        compositeDisposable.isDisposed()

        dataRepository.shareLocationWithMember(placeId, shareLocation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        shareLocationDisposable = observer
        shareLocationDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * page, pageSize and timestamp go to getPlaceMembersPage unchanged; no range check on zero or
     * negative values happens here.
     */
    override fun getMembersByPlace(
        page: Int,
        pageSize: Int,
        timestamp: Long,
        getMembersByPlaceListener: IMemberUseCase.OnGetMembersByPlaceListener
    ) {

        val observer = GetMembersByPlaceCallback(getMembersByPlaceListener)

        compositeDisposable.isDisposed()

        dataRepository.getPlaceMembersPage(page, pageSize, timestamp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        membersByPlaceDisposable = observer
        membersByPlaceDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * The result goes to an OnUseInviteCodeListener.
     */
    override fun getInviteCode(listener: IMemberUseCase.OnUseInviteCodeListener) {

        val observer = UseInviteCodeCallback(listener)

        compositeDisposable.isDisposed()

        dataRepository.getInviteCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        // This request's callback lives in allPlacesDisposable, and dispose() reaches it through
        // that field.
        allPlacesDisposable = observer
        allPlacesDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * placeId and page may be null and are forwarded as they are; the result goes to the relay
     * through GetMembersCallback.
     */
    override fun getPlaceMembers(placeId: Int?, page: Int?, listener: BehaviorRelay<Any?>) {

        val observer = GetMembersCallback(listener)

        compositeDisposable.isDisposed()

        dataRepository.getPlaceMembers(placeId, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        membersDisposable = observer
        membersDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Loads through getMembersWithPlaces and keeps the callback in placeTypesDisposable.
     */
    override fun getPlaceTypes(listener: BehaviorRelay<Any?>) {

        val observer = GetMembersWithPlacesCallback(listener)

        compositeDisposable.isDisposed()

        dataRepository.getMembersWithPlaces()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        placeTypesDisposable = observer
        placeTypesDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * isRead is passed to acceptInvite together with the invite code, unchanged.
     */
    override fun sendInvite(inviteCode: InviteCode, isRead: Boolean, listener: BehaviorRelay<Any?>) {

        val observer = MemberCallback(listener)

        compositeDisposable.isDisposed()

        dataRepository.acceptInvite(inviteCode, isRead)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        inviteDisposable = observer
        inviteDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Calls isDisposed() first, then passes every stored observer that is not null to remove(). Fields never set
     * are skipped.
     */
    fun dispose() {
        compositeDisposable.isDisposed()

        // In RxJava 2, remove() also disposes the callback it takes out, so a pending result is
        // dropped. The fields are not reset to null and the composite itself stays usable, so
        // later requests can still be added.
        placeDisposable?.let { compositeDisposable.remove(it) }
        shareLocationDisposable?.let { compositeDisposable.remove(it) }
        inviteDisposable?.let { compositeDisposable.remove(it) }
        locationShareDisposable?.let { compositeDisposable.remove(it) }
        membersDisposable?.let { compositeDisposable.remove(it) }
        allPlacesDisposable?.let { compositeDisposable.remove(it) }
        placeTypesDisposable?.let { compositeDisposable.remove(it) }
        membersByPlaceDisposable?.let { compositeDisposable.remove(it) }
    }

    /**
     * Unlike shareLocationForPlace, this request carries no placeId.
     */
    override fun shareLocation(shareLocation: ShareLocationRequest, listener: IMemberUseCase.OnCreateInviteCodeListener) {

        val observer = CreateInviteCodeCallback(listener)

        compositeDisposable.isDisposed()

        dataRepository.shareLocation(shareLocation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        locationShareDisposable = observer
        locationShareDisposable?.let { compositeDisposable.add(it) }
    }

}
