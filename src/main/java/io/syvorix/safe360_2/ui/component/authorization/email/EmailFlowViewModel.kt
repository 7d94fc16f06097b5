package io.syvorix.safe360_2.ui.component.authorization.email

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl
import io.syvorix.safe360_2.login.LoginManager
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode
import io.syvorix.safe360_2.ui.base.ConnectivityViewModel
import io.syvorix.safe360_2.util2.UserPreferences

/**
 * ViewModel class for e-mail flow
 * @property session User session
 */
class EmailFlowViewModel (application: Application) : ConnectivityViewModel(application) {
    /**
     * These stay null until injectDependencies fills them. Every call below dereferences them with
     * !!.
     */
    var signUpApi: LoginManager? = null
    var emailApi: AuthRepositoryImpl? = null
    var session: UserPreferences? = null

    val successLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String?>()

    /**
     * Each callback holds this ViewModel. They are built once, before init, so each request reuses
     * the same instance.
     */
    private val tokenCallback = SignInTokenCallback(this)
    private val verifyCallback = VerifyTokenCallback(this)
    private val signUpCallback = SignUpSendCallback(this)
    private val emailCallback = EmailSendCallback(this)

    init {
        injectDependencies()
    }

    /**
     * Verify authorization e-mail code
     * @param code E-mail confirmation code
     * @param isSignUp Whether it is sign-up flow or sign-in flow
     */
    fun verifyCode(code: String, isSignUp: Boolean){
        // Both branches send the session stored by the send-code callbacks. Calling this before a
        // code was sent sends whatever session is stored.
        loadingLiveData.value = true
        if (isSignUp) {
            signUpApi!!.refreshSession(AuthCode(code, session!!.session), tokenCallback)
        } else {
            emailApi!!.signIn(AuthCode(code, session!!.session), verifyCallback)
        }
    }

    /**
     * The error texts of verify and resend.
     */
    @Suppress("UNCHECKED_CAST")
    fun getError(): LiveData<String> = errorLiveData as LiveData<String>

    /**
     * Send authorization code by e-mail
     * @param isSignUp Whether it is sign-up flow or sign-in flow
     */
    fun sendCode(isSignUp: Boolean){
        loadingLiveData.value = true
        // Only the session is set. The code field keeps its default.
        val request = AuthCode()
        request.session = session!!.session

        if (isSignUp) {
            signUpApi!!.sendEmailCode(request, signUpCallback)
        } else {
            emailApi!!.sendEmailCode(request, emailCallback)
        }
    }

    /**
     * Assumes the Facebook SDK application context is SafeControlApplication. Any other type
     * throws on the cast.
     */
    protected fun injectDependencies() {
        (FacebookSdk.getApplicationContext() as SafeControlApplication).apiClient.inject(this)
    }
}
