/*
 * IP-info listener tied to the presenter; it declares no members of its own.
 */
package io.syvorix.safe360_2.ui.component.authorization.splash

import io.syvorix.safe360_2.usecases.remote.ipinfo.IIpUseCase

class SplashIpInfoCallback(private val presenter: SplashPresenter): IIpUseCase.OnIpInfoListener{

}
