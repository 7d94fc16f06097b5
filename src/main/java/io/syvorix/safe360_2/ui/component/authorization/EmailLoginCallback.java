/*
 * Handles an email login result for the presenter. Success saves the response's session and
 * signals success, an error is shown to the user, and every outcome clears loading.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.login.LoginCallbacks;

class EmailLoginCallback implements LoginCallbacks.EmailCallback {

  final AuthPresenter presenter;

  EmailLoginCallback(AuthPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(EmailResponse emailResponse) {
    // The session is stored before the view hears of the success.
    presenter.preferences.setSession(emailResponse.getSession());
    presenter.getView().showSuccess();
    presenter.getView().setLoading(false);
  }

  @Override
  public void onError(String error) {
    presenter.getView().showError(error);
    presenter.getView().setLoading(false);
  }

  @Override
  public void onFailure() {
    presenter.getView().setLoading(false);
  }
}
