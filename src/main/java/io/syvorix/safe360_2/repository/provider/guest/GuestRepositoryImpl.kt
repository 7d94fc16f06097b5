package io.syvorix.safe360_2.repository.provider.guest

import android.content.Context
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken

class GuestRepositoryImpl(
    internal val context: Context,
    internal val gatewayRepositories: ApiCaller
) : GuestRepository
{
    // Nothing is sent until the returned Single is subscribed, and each subscriber triggers its
    // own request.
    fun login(guestAuth: GuestAuth) : Single<JWToken> {
        // Undeliverable Rx errors are only printed instead of crashing the app
        RxJavaPlugins.setErrorHandler(LoginErrorLogger)
        return Single.create(GuestLoginOnSubscribe(this, guestAuth))
    }
    fun decision(guestAuth: GuestAuth, oldData: Boolean) : Single<JWToken> {
        // The handler is process-wide, so whichever of login or decision ran last decides which
        // logger is installed.
        RxJavaPlugins.setErrorHandler(DecisionErrorLogger)
        return Single.create(GuestDecisionOnSubscribe(this, guestAuth, oldData))
    }

    /**
     * The names CombinedRepository uses: guest/login, and guest/decision with the verify flag as
     * oldData.
     */
    fun loginAsGuest(guestAuth: GuestAuth): Single<JWToken> = login(guestAuth)

    fun loginAsGuest(guestAuth: GuestAuth, verify: Boolean): Single<JWToken> = decision(guestAuth, verify)
}
