/*
 * Receives the result of EmailFlowViewModel.verifyCode on the sign-in path. A received token's jwt
 * is saved to the session and successLiveData is set to false, an error message goes to
 * errorLiveData, and every outcome clears loading.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken

class VerifyTokenCallback(private val viewModel: EmailFlowViewModel) : AuthCallbacks.TokenListener {

    override fun onTokenReceived(jwToken: JWToken) {
        viewModel.session!!.saveJwt(jwToken.jwt)
        viewModel.successLiveData.value = false
        viewModel.loadingLiveData.value = false
    }

    override fun onErrorMessage(err: String) {
        viewModel.errorLiveData.value = err
        viewModel.loadingLiveData.value = false
    }

    override fun onFinished() {
        viewModel.loadingLiveData.value = false
    }
}
