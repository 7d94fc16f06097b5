/*
 * Holds the email screen's state as LiveData and starts one of two requests for a submitted
 * address. submitEmail raises loading, then sends the email either to the login manager or,
 * wrapped in a LoginRequest, to the email check. The matching callback object later writes the
 * outcome back into these same fields.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.LoginRequest
import io.syvorix.safe360_2.ui.base.ConnectivityViewModel
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl
import io.syvorix.safe360_2.login.LoginManager
import io.syvorix.safe360_2.util2.UserPreferences

/**
 * success is reached only through getSuccess; the callbacks write loading, error and
 * success.
 */
class EmailViewModel(application: Application) : ConnectivityViewModel(application) {
    private val success = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    private val signInCallback = EmailSignInCallback(this)
    private val sendCodeCallback = EmailSendCodeCallback(this)

    /**
     * Both API fields start null and are only filled through their setters. submitEmail
     * dereferences the chosen one with !!, so it must be set before a submit.
     */
    private var sendCodeApi: AuthRepositoryImpl? = null
    private var signInApi: LoginManager? = null
    /**
     * Both callbacks read this with !! on success, so it has to be assigned before a response
     * comes back.
     */
    var prefs: UserPreferences? = null

    init {
        initDagger()
    }

    fun setSignInApi(api: LoginManager?) { signInApi = api }

    fun setSendCodeApi(api: AuthRepositoryImpl?) { sendCodeApi = api }

    fun getSuccess(): MutableLiveData<Boolean> { return success }

    /**
     * Runs from init, so each instance is injected during construction. The Facebook SDK's
     * application context must be this app's SafeControlApplication.
     */
    override fun initDagger() { (FacebookSdk.getApplicationContext() as SafeControlApplication).apiClient.inject(this) }

    fun submitEmail(email:String, isSignIn:Boolean){
            // Loading is raised before either request starts, and every callback outcome sets it
            // back to false.
            loading.value = true
            if(isSignIn) signInApi!!.login(AuthEmail(email), signInCallback)
            else {
                val req = LoginRequest()
                req.setLogin(email)
                sendCodeApi!!.checkEmail(req, sendCodeCallback)
            }
    }

}
