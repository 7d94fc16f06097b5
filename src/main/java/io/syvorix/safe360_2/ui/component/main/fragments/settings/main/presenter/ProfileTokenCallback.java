package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

/**
 * Handles the result of uploadAvatar. Like the login callbacks, it saves the new JWT even when
 * the presenter is stopped.
 */
class ProfileTokenCallback implements ProfileCallbacks.TokenCallback {

    final SettingsPresenter presenter;

    ProfileTokenCallback(SettingsPresenter p){
        presenter = p;
    }

    @Override
    public void onSuccess(JWToken token) {
        presenter.tokenStore.saveJwt(token.getJwt());
        if(presenter.isStarted()){
            presenter.getView().setLoading(false);
            presenter.getView().showAccountUpgraded(token);
        }
    }

    @Override
    public void onFailure() {
        // loadProfile turns the spinner on and the next lines turn it off, so no spinner shows
        // while the profile reloads.
        presenter.loadProfile();
        if(presenter.isStarted()){
            presenter.getView().setLoading(false);
        }
        presenter.isStarted();
    }
}
