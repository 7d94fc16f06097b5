/*
 * Handles the result of a social sign-in register call for SettingsPresenter. It stores the
 * returned JWT. Then, only while the presenter is started, it stops loading and routes the view
 * according to the token's guest-account flag.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

class GuestLoginCallback implements AuthCallbacks.TokenErrorListener {

    final SettingsPresenter presenter;

    GuestLoginCallback(SettingsPresenter p){
        presenter = p;
    }

    @Override
    public void onTokenReceived(JWToken token) {
        // The token is saved before the started check, so a token that arrives after the view is
        // gone is still kept.
        presenter.tokenStore.saveJwt(token.getJwt());
            if (presenter.isStarted()) {
                presenter.getView().setLoading(false);
            if(token.isHasGuestAccount()){
                presenter.getView().showGuestRegistration();
            }else{
                presenter.getView().showLogin();
            }
        }
    }

    @Override
    public void onErrorMessage(String message) {
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onFinished() {
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
        }
    }
}
