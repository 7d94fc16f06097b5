/*
 * Presenter for SplashView, built with an IP-info use case, a context and preferences. It only
 * creates one IP-info callback bound to itself.
 */
package io.syvorix.safe360_2.ui.component.authorization.splash

import android.content.Context
import io.syvorix.safe360_2.ui.base.BasePresenter
import io.syvorix.safe360_2.usecases.remote.ipinfo.IpInfoUseCase
import io.syvorix.safe360_2.util2.UserPreferences

class SplashPresenter(private var ipInfoUseCase: IpInfoUseCase, private var context: Context, private var prefs: UserPreferences): BasePresenter<SplashView>(), SplashContract {

    private val ipInfoCallback = SplashIpInfoCallback(this)

}
