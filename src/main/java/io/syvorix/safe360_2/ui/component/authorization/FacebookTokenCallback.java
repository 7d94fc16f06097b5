/*
 * Stores a token response in the presenter's preferences and passes its registration flag to the
 * view's setButtonsEnabled. Errors hide the progress overlay and show the message.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import android.util.Log;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks;

class FacebookTokenCallback implements AuthCallbacks.TokenErrorListener {

  final AuthPresenter presenter;

  FacebookTokenCallback(AuthPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onTokenReceived(JWToken jwt) {
    Log.e(presenter.TAG, "isreg: " + jwt.isRegistration());
    // A registration token marks the first invite and leaves auth false. A returning user's token
    // sets auth true instead.
    presenter.preferences.setFirstInvite(jwt.isRegistration());
    presenter.preferences.setAuth(!jwt.isRegistration());
    presenter.preferences.saveJwt(jwt.getJwt());
    presenter.getView().setButtonsEnabled(jwt.isRegistration());
  }

  @Override
  public void onErrorMessage(String message) {
    presenter.getView().showProgress(false);
    presenter.getView().showError(message);
  }

  @Override
  public void onFinished() {
    presenter.getView().showProgress(false);
  }
}
