package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.push2.PushCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

class RegisterDeviceCallback implements PushCallbacks.PushCallback {
    final MainPresenter2 presenter;

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The else branch also runs when the presenter is stopped, so getView() is called there
        // without the started check.
        if (presenter.isStarted() && baseResponse.isSuccess()) {
            presenter.getView().onDeviceRegistered();
        } else {
            presenter.getView().showMessage("Something went wrong while device registration");
        }
    }

    @Override
    public void onFailure() {
        if (presenter.isStarted()) {
            presenter.getView().showMessage("Something went wrong while device registration");
        }
    }

    RegisterDeviceCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
