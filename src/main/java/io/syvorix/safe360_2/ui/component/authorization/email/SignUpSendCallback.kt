/*
 * Receives the result of EmailFlowViewModel.sendCode on the sign-up path. Each outcome clears the
 * loading flag, success replaces the stored session with the returned one, and an error message is
 * posted to errorLiveData.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import io.syvorix.safe360_2.login.LoginCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse

class SignUpSendCallback(private val viewModel: EmailFlowViewModel) : LoginCallbacks.EmailLoginCallback {

    override fun onSuccess(emailResponse: EmailResponse) {
        viewModel.loadingLiveData.value = false
        viewModel.session!!.session = emailResponse.session
    }

    override fun onError(err: String) {
        viewModel.loadingLiveData.value = false
        viewModel.errorLiveData.value = err
    }

    override fun onFailure() {
        viewModel.loadingLiveData.value = false
    }
}
