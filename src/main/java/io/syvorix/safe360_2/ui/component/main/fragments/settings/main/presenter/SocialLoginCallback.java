/*
 * Handles the shareLocation result that SettingsPresenter.setNotifications starts. Success stores
 * the returned JWT, even when the presenter is stopped, and reports success to the view. onError
 * passes the server message to showAuthMessage, while onFailure calls showAuthMessage without one.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

class SocialLoginCallback implements IMemberUseCase.OnCreateInviteCodeListener {

    final SettingsPresenter presenter;

    SocialLoginCallback(SettingsPresenter p){
        presenter = p;
    }

    @Override
    public void onSuccess(JWToken token) {
        // The token is stored before the started check, so it is kept even if the view has gone.
        presenter.tokenStore.saveJwt(token.getJwt());
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showSocialLoginSuccess();
        }
    }

    @Override
    public void onError(String message) {
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showAuthMessage(message);
        }
    }

    @Override
    public void onFailure() {
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showAuthMessage("");
        }
    }

}
