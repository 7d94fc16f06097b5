/*
 * Ends SettingsPresenter.updateEmail. Success reports the new token to showLoginSuccess, while
 * errors and failures request the self profile again through loadProfile.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

/**
 * Handles the result of updateEmail. The JWT is saved even when the presenter is stopped.
 */
class UpgradeCallback implements ProfileCallbacks.LoginCallback {

    final SettingsPresenter presenter;

    UpgradeCallback(SettingsPresenter p){
        presenter = p;
    }

    @Override
    public void onSuccess(JWToken token) {
        presenter.tokenStore.saveJwt(token.getJwt());
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showLoginSuccess(token);
        }
    }

    @Override
    public void onError(String message) {
        if(presenter.isStarted()){
            // An error that carries a message reloads the profile only while the presenter is
            // started, then shows the message.
            presenter.loadProfile();
            presenter.getView().setLoading(false);
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onFailure() {
        // A failure without a message reloads the profile before the started check, so the reload
        // runs even when the presenter is stopped.
        presenter.loadProfile();
        if(presenter.isStarted()){
            presenter.getView().setLoading(false);
        }
        presenter.isStarted();
    }
}
