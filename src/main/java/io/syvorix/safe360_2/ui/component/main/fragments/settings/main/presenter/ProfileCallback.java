/*
 * Delivers the self profile loaded by SettingsPresenter.loadProfile to the view, ending the
 * loading state first. Neither outcome touches the view while the presenter is stopped.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;

class ProfileCallback implements ProfileCallbacks.ProfileCallback {

    final SettingsPresenter presenter;

    ProfileCallback(SettingsPresenter p){
        presenter = p;
    }

    @Override
    public void onSuccess(SelfProfile profile) {
        if(presenter.isStarted()) {
            presenter.getView().setLoading(false);
            presenter.getView().showProfile(profile);
        }
    }

    @Override
    public void onFailure() {
        // A failure only clears loading and shows no error.
        if(presenter.isStarted()){
            presenter.getView().setLoading(false);
        }
        presenter.isStarted();
    }
}
