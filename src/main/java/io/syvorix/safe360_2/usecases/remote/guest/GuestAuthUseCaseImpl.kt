/*
 * Runs guest logins through CombinedRepository.loginAsGuest, subscribing on the io scheduler and
 * observing on Android's main thread so the listener is called there. Both methods register the
 * subscription in the shared CompositeDisposable, whose disposal cancels pending logins.
 */
package io.syvorix.safe360_2.usecases.remote.guest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.syvorix.safe360_2.data.CombinedRepository
import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth

class GuestAuthUseCaseImpl(private val compositeDisposable: CompositeDisposable, private val dataRepository: CombinedRepository) : GuestAuthUseCase {

    override fun login(guestAuth: GuestAuth, guestListener: GuestAuthUseCase.GuestAuthListener) {

        val observer = GuestAuthSubscriber(guestListener)

        // A disposed composite means no login is started and the listener never hears back.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.add(
                    dataRepository.loginAsGuest(guestAuth)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(observer)
            )
    }

    /**
     * Identical to login except that noneFlag is passed to the two-argument loginAsGuest overload
     * and results go through GuestAuthFlagSubscriber.
     */
    override fun loginWithFlag(guestAuth: GuestAuth, noneFlag: Boolean, guestListener: GuestAuthUseCase.GuestAuthListener) {

        val observer = GuestAuthFlagSubscriber(guestListener)

        if (!compositeDisposable.isDisposed)
            compositeDisposable.add(
                    dataRepository.loginAsGuest(guestAuth, noneFlag)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(observer)
            )
    }
}
