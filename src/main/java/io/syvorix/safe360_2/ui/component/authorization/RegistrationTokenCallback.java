/*
 * Saves the token's first-invite and auth flags and the JWT, then passes the registration flag to
 * setInputEnabled. An error hides the progress overlay and shows the message.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks;

class RegistrationTokenCallback implements AuthCallbacks.TokenErrorListener {

  final AuthPresenter presenter;

  RegistrationTokenCallback(AuthPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onTokenReceived(JWToken jwt) {
    presenter.preferences.setFirstInvite(jwt.isRegistration());
    presenter.preferences.setAuth(!jwt.isRegistration());
    presenter.preferences.saveJwt(jwt.getJwt());
    presenter.getView().setInputEnabled(jwt.isRegistration());
  }

  @Override
  public void onErrorMessage(String error) {
    presenter.getView().showProgress(false);
    presenter.getView().showError(error);
  }

  @Override
  public void onFinished() {
    // Clears loading through setLoading, which the activity turns into showProgress(false), the
    // same end state onErrorMessage reaches directly.
    presenter.getView().setLoading(false);
  }
}
