package io.syvorix.safe360_2.ui.component.authorization.email

import io.syvorix.safe360_2.login.LoginCallbacks
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken

class SignInTokenCallback(private val viewModel: EmailFlowViewModel) : LoginCallbacks.SessionCallback {
    /**
     * A token was received; it is stored in the session and success is reported.
     * @param jwToken [JWToken] received token response
     */
    override fun onSuccess(jwToken: JWToken) {
            // The flag is set before the JWT is saved. Both happen before observers see success.
            viewModel.session!!.isFirstInvite = true
            viewModel.session!!.saveJwt(jwToken.jwt)
            // Posts true, while VerifyTokenCallback posts false after saving its token.
            viewModel.successLiveData.value = true
            viewModel.loadingLiveData.value = false
    }

    /**
     * An error occurred
     * @param err Error message description
     */
    override fun onError(err: String) {
        viewModel.errorLiveData.value = err
        viewModel.loadingLiveData.value = false
    }

    /**
     * Failure event
     */
    override fun onFailure() {
        // A failure only clears loading and posts no error text.
        viewModel.loadingLiveData.value = false
    }
}
