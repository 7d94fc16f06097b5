package io.syvorix.safe360_2.places.read

import c.h.b.b_2
import e.b.a.b.AndroidSchedulers
import e.b.b.CompositeDisposable
import e.b.b.Disposable
import e.b.h.Schedulers
import io.syvorix.safe360_2.data.CombinedRepository
import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode

/**
 * Every request goes through the one injected composite: e() is called on it before subscribing,
 * and the new observer is added to it afterwards.
 */
class PlacesReadInteractor (private val dataRepository: CombinedRepository,
                            private val compositeDisposable: CompositeDisposable) : IMemberUseCase {

    /**
     * Each field holds the observer from the latest call of its method, so a repeat call replaces
     * the earlier one here.
     */
    private var placeDisposable: Disposable? = null
    private var shareLocationDisposable: Disposable? = null
    private var allPlacesDisposable: Disposable? = null
    private var membersDisposable: Disposable? = null
    private var inviteDisposable: Disposable? = null
    private var locationShareDisposable: Disposable? = null
    private var membersByPlaceDisposable: Disposable? = null
    private var placeTypesDisposable: Disposable? = null

    /**
     * placeId may be null and goes to checkSubscription unchanged. The result reaches the
     * global-location-status listener.
     */
    override fun loadPlace( placeId: Int?,listener: IMemberUseCase.OnSetGlobalLocationStatusListener) {

        val observer = SetGlobalLocationStatusCallback(listener)

        compositeDisposable.e()

        dataRepository.checkSubscription(placeId)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        // The observer itself is the Disposable kept here. It is stored only after c() has
        // subscribed it.
        placeDisposable = observer
        placeDisposable?.let { compositeDisposable.b(it) }
    }

    /**
     * Sent through shareLocationWithMember; the result reaches an OnDeleteMemberListener.
     */
    override fun shareLocationForPlace(placeId: Int?, shareLocation: ShareLocationRequest, listener: IMemberUseCase.OnDeleteMemberListener) {

        val observer = DeleteMemberCallback(listener)

        compositeDisposable.e()

        dataRepository.shareLocationWithMember(placeId, shareLocation)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        shareLocationDisposable = observer
        shareLocationDisposable?.let { compositeDisposable.b(it) }
    }

    override fun getMembersByPlace(
        page: Int,
        pageSize: Int,
        timestamp: Long,
        getMembersByPlaceListener: IMemberUseCase.OnGetMembersByPlaceListener
    ) {

        val observer = GetMembersByPlaceCallback(getMembersByPlaceListener)

        compositeDisposable.e()

        dataRepository.getPlaceMembersPage(page, pageSize, timestamp)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        membersByPlaceDisposable = observer
        membersByPlaceDisposable?.let { compositeDisposable.b(it) }
    }

    /**
     * Fetches the invite code, not a place list; the result goes to an OnUseInviteCodeListener.
     */
    override fun getPlaces(listener: IMemberUseCase.OnUseInviteCodeListener) {

        val observer = UseInviteCodeCallback(listener)

        compositeDisposable.e()

        dataRepository.getInviteCode()
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        allPlacesDisposable = observer
        allPlacesDisposable?.let { compositeDisposable.b(it) }
    }

    /**
     * placeId and page are nullable and are passed on without a check.
     */
    override fun getPlaceMembers(placeId: Int?, page: Int?, listener: b_2<Any>) {

        val observer = GetMembersCallback(listener)

        compositeDisposable.e()

        dataRepository.getPlaceMembers(placeId, page)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        membersDisposable = observer
        membersDisposable?.let { compositeDisposable.b(it) }
    }

    /**
     * Loads members together with their places through getMembersWithPlaces.
     */
    override fun getPlaceTypes(listener: b_2<Any>) {

        val observer = GetMembersWithPlacesCallback(listener)

        compositeDisposable.e()

        dataRepository.getMembersWithPlaces()
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        placeTypesDisposable = observer
        placeTypesDisposable?.let { compositeDisposable.b(it) }
    }

    override fun sendInvite(inviteCode: InviteCode, isRead: Boolean, listener: b_2<Any>) {

        val observer = MemberCallback(listener)

        compositeDisposable.e()

        dataRepository.acceptInvite(inviteCode, isRead)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        inviteDisposable = observer
        inviteDisposable?.let { compositeDisposable.b(it) }
    }

    /**
     * Calls e() first, then passes every stored observer that is not null to a(). Fields never set
     * are skipped.
     */
    fun dispose() {
        compositeDisposable.e()

        placeDisposable?.let { compositeDisposable.a(it) }
        shareLocationDisposable?.let { compositeDisposable.a(it) }
        inviteDisposable?.let { compositeDisposable.a(it) }
        locationShareDisposable?.let { compositeDisposable.a(it) }
        membersDisposable?.let { compositeDisposable.a(it) }
        allPlacesDisposable?.let { compositeDisposable.a(it) }
        placeTypesDisposable?.let { compositeDisposable.a(it) }
    }

    /**
     * The result of shareLocation reaches an OnCreateInviteCodeListener.
     */
    override fun shareLocation(shareLocation: ShareLocationRequest, listener: IMemberUseCase.OnCreateInviteCodeListener) {

        val observer = CreateInviteCodeCallback(listener)

        compositeDisposable.e()

        dataRepository.shareLocation(shareLocation)
            .b(Schedulers.a())
            .a(AndroidSchedulers.a())
            .c(observer)

        locationShareDisposable = observer
        locationShareDisposable?.let { compositeDisposable.b(it) }
    }

}
