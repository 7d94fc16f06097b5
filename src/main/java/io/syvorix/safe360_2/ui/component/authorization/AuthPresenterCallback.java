/*
 * Holds a presenter reference for the IP-info listener and adds no methods of its own.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.usecases.remote.ipinfo.IIpUseCase;

class AuthPresenterCallback implements IIpUseCase.OnIpInfoListener {

  final AuthPresenter presenter;

  AuthPresenterCallback(AuthPresenter presenter) {
    this.presenter = presenter;
  }

}
