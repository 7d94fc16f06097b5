/*
 * Reports the outcome of push device registration to MainPresenter2's view. A response whose
 * isSuccess() is true triggers onDeviceRegistered. A false response or a transport failure shows
 * the same fixed error message.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.push2.PushCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

class RegisterDeviceCallback implements PushCallbacks.PushCallback {
    final MainPresenter2 presenter;

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Nothing is shown while the presenter is stopped, so getView() is only called
        // after the started check.
        if (!presenter.isStarted()) return;
        if (baseResponse.isSuccess()) {
            presenter.getView().onDeviceRegistered();
        } else {
            presenter.getView().showMessage("Something went wrong while device registration");
        }
    }

    @Override
    public void onFailure() {
        // Like success, a failure is reported only while the presenter is started.
        if (presenter.isStarted()) {
            presenter.getView().showMessage("Something went wrong while device registration");
        }
    }

    RegisterDeviceCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
