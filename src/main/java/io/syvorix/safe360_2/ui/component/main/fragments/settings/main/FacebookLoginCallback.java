/*
 * Receives the outcome of a Facebook login for a SettingsFragment. On success it passes the access
 * token string and the fragment's androidId to the fragment's presenter; on cancel or error it
 * turns the fragment's loading state off.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final SettingsFragment fragment;

    FacebookLoginCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Loading is not turned off here, so the loading state stays on until the presenter's
        // handling changes it.
        fragment.presenter.loginWithFacebook(loginResult.getAccessToken().getToken(), fragment.androidId);
    }

    @Override
    public void onCancel() {
        fragment.setLoading(false);
    }

    @Override
    public void onError(FacebookException exception) {
        fragment.setLoading(false);
        // Errors are only printed; no message reaches the user from this callback.
        exception.printStackTrace();
    }
}
