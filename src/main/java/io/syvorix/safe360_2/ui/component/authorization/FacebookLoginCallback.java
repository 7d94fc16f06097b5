/*
 * Receives the Facebook SDK login outcome for the activity. Success hands the token to the
 * presenter; cancel and error hide the progress overlay that openPlayStore showed.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import com.facebook.login.LoginResult;

class FacebookLoginCallback implements com.facebook.FacebookCallback<LoginResult> {
  final AuthTypeActivity activity;

  FacebookLoginCallback(AuthTypeActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards loginResult.getAccessToken().getToken() to loginWithFacebook and leaves the progress shown.
   */
  @Override
  public void onSuccess(LoginResult loginResult) {
    activity.presenter2.loginWithFacebook(loginResult.getAccessToken().getToken());
  }

  @Override
  public void onCancel() {
    activity.showProgress(false);
  }

  @Override
  public void onError(com.facebook.FacebookException error) {
    activity.showProgress(false);
    // The error goes only to the stack trace; no message reaches the screen.
    error.printStackTrace();
  }
}
