/*
 * Ends SettingsPresenter.signOut. Failure turns off the profile loading indicator and success
 * shows the signed-out state; neither touches the view while the presenter is stopped.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.profile2.ProfileCallbacks;

class SignOutCallback implements ProfileCallbacks.ProfileUpdateCallback {

    final SettingsPresenter presenter;

    SignOutCallback(SettingsPresenter p){
        presenter = p;
    }

    @Override
    public void onFailure() {
        if(presenter.isStarted()){
            presenter.getView().setProfileLoading(false);
        }
        presenter.isStarted();
    }

    @Override
    public void onSuccess() {
        if(presenter.isStarted()) {
            presenter.getView().showSignedOut();
        }
    }
}
