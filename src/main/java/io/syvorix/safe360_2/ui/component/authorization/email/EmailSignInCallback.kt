/*
 * Feeds login results back into the view model. A success stores the session and raises success,
 * an error message goes to error, and each of the three outcomes ends loading.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse
import io.syvorix.safe360_2.login.LoginCallbacks

class EmailSignInCallback(private val viewModel: EmailViewModel) : LoginCallbacks.EmailCallback {
    override fun onSuccess(credentials: EmailResponse) {
        // Unlike the send-code path, a successful login leaves the auth flag untouched.
        viewModel.prefs!!.session = credentials.session
        viewModel.getSuccess().value = true
        viewModel.loading.value = false
    }

    override fun onError(err: String) {
        viewModel.error.value = err
        viewModel.loading.value = false
    }

    override fun onFailure() {
        viewModel.loading.value = false
    }
}
