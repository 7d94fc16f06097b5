/*
 * Writes the result of the email check back into the view model's LiveData. A success stores the
 * returned session and sets the auth flag before raising success. An error message goes to error,
 * and each outcome clears loading.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse
import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks

class EmailSendCodeCallback(private val viewModel: EmailViewModel) :
    AuthCallbacks.EmailErrorListener {
    override fun onEmailSent(credentials: EmailResponse) {
        // prefs is dereferenced with !!, so it must be set on the view model before a success
        // arrives.
        viewModel.prefs!!.session = credentials.session
        viewModel.prefs!!.auth = true
        viewModel.getSuccess().value = true
        viewModel.loading.value = false
    }

    override fun onErrorMessage(err: String) {
        viewModel.error.value = err
        viewModel.loading.value = false
    }

    override fun onFinished() {
        viewModel.loading.value = false
    }
}
