/*
 * Guest login listener. On success the JWT is saved and its registration flag is passed to
 * setButtonsEnabled. On error the progress overlay is hidden and the message shown.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.usecases.remote.guest.IGuestUseCase;

class TokenCallback implements IGuestUseCase.OnAuthListener {

  final AuthPresenter presenter;

  TokenCallback(AuthPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(JWToken jwt) {
    // Results that arrive after the view has detached are dropped entirely, including the
    // preference write.
    if (presenter.isViewAttached()) {
      presenter.preferences.saveJwt(jwt.getJwt());
      presenter.getView().setButtonsEnabled(jwt.isRegistration());
    }
  }

  @Override
  public void onError(String error) {
    if (presenter.isViewAttached()) {
      presenter.getView().showProgress(false);
      presenter.getView().showError(error);
    }
  }
}
