/*
 * Reports push device unregistration to MainPresenter2's view, calling onDeviceUnregistered in
 * every outcome. An unsuccessful response or a failed request shows a fixed error message first.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.push2.PushCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

class UnregisterDeviceCallback implements PushCallbacks.PushResponseCallback {
    final MainPresenter2 presenter;

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The message is skipped only when the presenter is started and isSuccess() is true. Any
        // other combination takes the else branch.
        if (presenter.isStarted() && baseResponse.isSuccess()) {
            presenter.getView().onDeviceUnregistered();
        } else {
            presenter.getView().showMessage("Something went wrong while device registration");
            // The logout that waits for the unregistration goes on all the same.
            presenter.getView().onDeviceUnregistered();
        }
    }

    @Override
    public void onFailure() {
        // In onFailure, only the message depends on isStarted. The onDeviceUnregistered call below
        // runs either way.
        if (presenter.isStarted()) {
            presenter.getView().showMessage("Something went wrong while device registration");
        }
        presenter.getView().onDeviceUnregistered();
    }

    UnregisterDeviceCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
