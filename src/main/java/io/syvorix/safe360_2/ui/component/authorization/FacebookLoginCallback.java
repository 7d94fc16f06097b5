package io.syvorix.safe360_2.ui.component.authorization;

import com.facebook.login.L;

class FacebookLoginCallback implements com.facebook.n_2<L> {
  final AuthTypeActivity activity;

  FacebookLoginCallback(AuthTypeActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards loginResult.a().n() to loginWithFacebook and leaves the progress shown.
   */
  @Override
  public void onSuccess(L loginResult) {
    activity.presenter2.loginWithFacebook(loginResult.a().n());
  }

  @Override
  public void onCancel() {
    activity.showProgress(false);
  }

  /**
   * Cancel and error both only hide progress; no message is shown.
   */
  @Override
  public void a(com.facebook.p_2 error) {
    activity.showProgress(false);
    error.printStackTrace();
  }
}
