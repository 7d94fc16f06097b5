/*
 * The startup screen decides where the user goes next. onCreate resets some preference values,
 * records the first launch and reads the launch intent. From the intent it keeps a
 * survey-notification flag and any link containing the deep link host. It then opens the main
 * screen when a JWT is stored; otherwise it opens deep link sign-in if a link was kept, or
 * onboarding if not. Subscription receipts delivered through the bound service can mark the
 * subscription active.
 */
package io.syvorix.safe360_2.ui.component.authorization.splash

import android.content.Intent
import android.os.Bundle
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse
import io.syvorix.safe360_2.services.component.subscription.ReceiptCallback
import io.syvorix.safe360_2.ui.base.BaseSubscriptionActivity
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity
import io.syvorix.safe360_2.ui.component.authorization.deeplink.DeeplinkAuthActivity
import io.syvorix.safe360_2.ui.component.main.MainActivity
import io.syvorix.safe360_2.util2.UserPreferences
import io.syvorix.safe360_2.util2.ValueChecks
import io.syvorix.safe360_2.analytics.Analytics
import io.syvorix.safe360_2.analytics.Identifiable
import javax.inject.Inject

@Identifiable(id = R.layout.activity_splash)
class SplashActivity : BaseSubscriptionActivity(), SplashView, ReceiptCallback {

    @Inject
    lateinit var splashPresenter: SplashPresenter
    @Inject
    lateinit var prefs: UserPreferences
    /**
     * Set from the launch intent and forwarded to MainActivity only when true.
     */
    private var isSurveyWorkerNotification = false

    private fun checkFirstOpen() {
         // isFirstOpen turns true after the first tracked launch, so the analytics event fires
         // once per stored preferences.
         if(!prefs.isFirstOpen) {
             prefs.isFirstOpen = true
             Analytics.instance.track(this, "Launch first time")
         }
    }

    private fun checkIsLogged(): Boolean {
        // Any non-empty stored JWT counts as logged in. As a side effect, this check also starts
        // MainActivity and finishes the splash.
        return if (!ValueChecks.isNullOrEmpty(prefs.jwtToken)) {
            startMainActivity()
            true
        } else false
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // When false, the extra is left out entirely, so MainActivity sees it missing rather than
        // false.
        isSurveyWorkerNotification.let { if(it) intent.putExtra("isSurveyWorkerNotification", it) }
        startActivity(intent)
        finish()
    }

    override fun onReceipt(r: BaseReceiptResponse?) {
        // Only an active receipt writes. A null or inactive receipt leaves the stored flag as it
        // was.
        r?.let { if (it.isActive) prefs.isSubscriptionActive = it.isActive }
    }

    /**
     * prefs is read in onCreate right after super.onCreate, so this injection must have run by
     * then, or the lateinit access throws.
     */
    override fun initViews() { (applicationContext as SafeControlApplication).apiClient.inject(this) }

    override fun initListeners() {
        presenter = splashPresenter
        splashPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are reset on every launch, before any routing decision.
        prefs.country = ""
        prefs.games2 = false
        if(prefs.isSignUpAndDeeplink()){
            prefs.setSignUpAndDeeplink(false)
        }
        checkFirstOpen()
        onHandleIntent(intent)
        setSubscriptionListener(subscriptionServiceConnectionListener)
    }

    override fun onStart() {
        super.onStart()
        bindSubscriptionService()
    }

    private val subscriptionServiceConnectionListener : BaseSubscriptionActivity.SubscriptionServiceListener = SplashSubscriptionListener(this)

    /**
     * Returns true only on the deep link branch. A null intent changes nothing and leaves this
     * screen open.
     */
    private fun onHandleIntent(intent: Intent?): Boolean {
        intent?.let {
            isSurveyWorkerNotification = it.getBooleanExtra("isSurveyWorkerNotification", false)
            val uri = it.data
            // Cleared first, so a link from an earlier launch cannot steer this routing.
            prefs.deepLink = ""
            // Only links pointing at the app's deep link host are kept
            uri?.let { uri ->
                if (uri.toString().contains(getString(R.string.deep_link_host))) {
                    prefs.deepLink = uri.toString()
                }
            }
            // For example, with no JWT and a link containing the host, DeeplinkAuthActivity opens
            // and the method returns true. With no JWT and no link, onboarding opens. With a JWT,
            // MainActivity opens and the method returns false.
            if (!checkIsLogged()) {
                if (prefs.deepLink.isNotEmpty()) {
                    startActivity(Intent(this, DeeplinkAuthActivity::class.java))
                    finish()
                    return true
                }
                startActivity(Intent(this, OnBoardingActivity::class.java))
                finish()
            }
        }
        return false
    }
}
