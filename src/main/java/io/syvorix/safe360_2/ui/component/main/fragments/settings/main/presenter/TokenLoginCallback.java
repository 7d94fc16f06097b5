/*
 * Ends SettingsPresenter.loginAsGuest. A received JWT is stored; then, while the presenter is
 * started, loading stops and the view goes to the main screen. A failure shows its message
 * instead.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.domain.usecase.guest.GuestAuthUseCase;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

class TokenLoginCallback implements GuestAuthUseCase.TokenListener {

    final SettingsPresenter presenter;

    TokenLoginCallback(SettingsPresenter p){
        presenter = p;
    }

    @Override
    public void onTokenReceived(JWToken token) {
        // Saving comes first, so the token is kept even if the view has gone.
        presenter.tokenStore.saveJwt(token.getJwt());
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().navigateToMain();
        }
    }

    @Override
    public void onFailure(String message) {
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showError(message);
        }
    }

}
