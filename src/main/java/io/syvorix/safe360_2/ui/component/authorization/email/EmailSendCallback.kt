/*
 * Receives the result of EmailFlowViewModel.sendCode on the sign-in path. Every outcome clears the
 * loading flag, success stores the returned session in the shared preferences, and an error
 * message is posted to errorLiveData.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse

class EmailSendCallback(private val viewModel: EmailFlowViewModel) : AuthCallbacks.EmailListener{

    override fun onEmailSent(emailResponse: EmailResponse) {
        viewModel.loadingLiveData.value = false
        viewModel.session!!.session = emailResponse.session
    }

    override fun onErrorMessage(err: String) {
        viewModel.loadingLiveData.value = false
        viewModel.errorLiveData.value = err
    }

    override fun onFinished() {
        viewModel.loadingLiveData.value = false
    }

}
