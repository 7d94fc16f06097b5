/*
 * Handles a successful code check by setting the tutorial and subscription preferences and then
 * passing control to the hosting activity.
 */
package io.syvorix.safe360_2.ui.component.authorization.email

import androidx.lifecycle.Observer
import io.syvorix.safe360_2.analytics.Analytics

internal class CodeVerifiedObserver(private val fragment: InputCodeFragment) : Observer<Boolean> {

    override fun onChanged(newRegistrant: Boolean?) {
        // True means a new registrant. New users start the tutorial at screen 0 and see the
        // subscription screen afterwards. Returning users start at screen 3 and skip it.
        if (newRegistrant!!) {
            fragment.prefs!!.lastTutorialScreen = 0
            fragment.prefs!!.subscriptionScreenAfterTutorial = true
            // Records whether a deep link was pending at sign-up; an empty deepLink stores false.
            fragment.prefs!!.signUpAndDeeplink = fragment.prefs!!.deepLink.isNotEmpty()
            Analytics.trackEvent(fragment.activity!!, "up_email")
            Analytics.trackEvent(fragment.activity!!, "After_registration")
        } else {
            fragment.prefs!!.lastTutorialScreen = 3
            fragment.prefs!!.subscriptionScreenAfterTutorial = false
            Analytics.trackEvent(fragment.activity!!, "in_email")
        }
        // Keeps the next progressState call from fading the submit button back in before the
        // activity moves on.
        fragment.isVisible = false
        Analytics.trackEvent(fragment.context!!, "Email code right")
        fragment.activity!!.onCodeVerified()
    }
}
