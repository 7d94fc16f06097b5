/*
 * Shows a paywall that offers a monthly plan next to either a yearly subscription or a lifetime
 * purchase, lets the user toggle between the two, starts the purchase and closes with a result
 * once an active receipt arrives. onCreate decides the screen type, either from an intent extra or
 * by alternating a stored preference. It then feeds SKU details built from bundled JSON strings
 * into onPurchasesUpdated, which stores the SKUs and redraws the selection and trial labels.
 * mScreenType and mSelectedPeriod are shared state that updateTrialLabels expects to agree.
 * Purchases and restores go through the base class's subscriptionService, and results return
 * through onReceipt.
 */
package io.syvorix.safe360_2.ui.component.subscription.defaultActivity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.android.billingclient.api.SkuDetails

import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.analytics.Analytics
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.analytics.Logger
import io.syvorix.safe360_2.ui.component.subscription.ISubscriptionInterLayer
import io.syvorix.safe360_2.e.marker.PurchaseListener
import io.syvorix.safe360_2.events.EventBus
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse
import io.syvorix.safe360_2.services.component.subscription.ReceiptCallback
import io.syvorix.safe360_2.ui.base.BaseSubscriptionActivity
import io.syvorix.safe360_2.ui.component.main.fragments.settings.web.WebViewActivity
import io.syvorix.safe360_2.util2.PhoneNumberUtils
import io.syvorix.safe360_2.util2.UserPreferences
import com.crashlytics.android.Crashlytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_subscription.*

@Identifiable(id = R.layout.activity_subscription)
open class SubscriptionActivity : BaseSubscriptionActivity(), View.OnClickListener, ReceiptCallback, ISubscriptionInterLayer, PurchaseListener {

    // Read from the intent in onCreate; trackCloseAndFinish maps this "show" event name to the
    // matching "press" event name.
    var appsFlayerEvent: String? = null
    // Set in onClickSubscribe and matched against mDetails by sku in onReceipt to fill the trial
    // analytics event.
    private var purchasingSkuId: String? = null

    companion object

    private var mDetails: List<SkuDetails>? = null
    // Only one of mYearSku and mLifetimeSku is filled, depending on mScreenType; the other stays
    // null.
    private var mMonthSku: SkuDetails? = null
    private var mYearSku: SkuDetails? = null
    private var mLifetimeSku: SkuDetails? = null
    @Inject
    lateinit var safe360Prefs: UserPreferences
    @Inject
    lateinit var mEventBus: EventBus

    // Null until onCreate resolves it; decides whether the second option is yearly or lifetime.
    private var mScreenType: ScreenType? = null

    // Only posts ShowDelayedOffer, and only on the yearly screen; onDestroy clears it.
    private val ivBtnCloseHandler = Handler()

    // Starts at MONTH; onCreate switches it to LIFETIME on the lifetime screen.
    private var mSelectedPeriod = SubscriptionPeriod.MONTH

    private val subscriptionServiceConnectionListener = SubscriptionServiceConnectionListener(this)

    // Returns the main trial label text and sets visibility as a side effect. Since && binds
    // tighter than ||, the fallback runs when the monthly SKU is missing or when both yearly and
    // lifetime are missing. YEAR is only valid on FOR_A_YEAR and LIFETIME only on FOR_LIFETIME;
    // any other pairing throws.
    private fun updateTrialLabels() {
        tvThreeDaysTrialLabel!!.text = if (mMonthSku == null || mYearSku == null && mLifetimeSku == null) {
            tvTrialDescriptionLabel!!.visibility = View.GONE
            getString(R.string.start_3_days_trial, "3")
        } else {

            when (mSelectedPeriod) {
                SubscriptionPeriod.MONTH -> {
                    tvTrialDescriptionLabel!!.visibility = View.VISIBLE
                    tvThreeDaysTrialLabel!!.visibility = View.VISIBLE
                    tvTrialDescriptionLabel!!.text = getString(R.string.after_trial_ends_s_year, mMonthSku!!.price)
                    getString(R.string.start_3_days_trial, PhoneNumberUtils.normalizePhoneNumber(mMonthSku!!.freeTrialPeriod))
                }
                SubscriptionPeriod.YEAR -> {
                    if (mScreenType == ScreenType.FOR_A_YEAR) {
                        tvTrialDescriptionLabel!!.text = getString(R.string.after_trial_ends_s_year, mYearSku!!.price)
                    } else {
                        throw RuntimeException("Incorrect logic, impossible screen type!")
                    }
                    getString(R.string.start_3_days_trial, PhoneNumberUtils.normalizePhoneNumber(mYearSku!!.freeTrialPeriod))
                }
                SubscriptionPeriod.LIFETIME -> {
                    if (mScreenType == ScreenType.FOR_LIFETIME) {
                        tvTrialDescriptionLabel!!.visibility = View.GONE
                        tvThreeDaysTrialLabel!!.visibility = View.GONE
                    } else {
                        throw RuntimeException("Incorrect logic, impossible screen type!")
                    }
                    // Returns the label's current text, so the assignment leaves it unchanged
                    // while it is hidden.
                    tvThreeDaysTrialLabel!!.text
                }
            }
        }
    }

    // Logs a press flag of false, then translates the show event into its press event. An
    // unrecognised name still sends an empty map. Finishes with RESULT_CANCELED so the caller sees
    // no purchase.
    private fun trackCloseAndFinish() {
        val values = HashMap<String, Any>()
        values["Subscrition_press_1"] = false
        Analytics.instance.trackEventWithValues(this, "af_purchase", values)

        if (appsFlayerEvent != null && appsFlayerEvent!!.isNotEmpty()) {
            val eventName = HashMap<String, Any>()
            when (appsFlayerEvent) {
                "SUB_SHOW_ONE_PEOPLE" -> eventName["SUB_PRESS_ONE_PEOPLE"] = false
                "SUB_SHOW_ALL_PEOPLE" -> eventName["SUB_PRESS_ALL_PEOPLE"] = false
                "SUBSCRIPTION_SHOW_INVITATION" -> eventName["SUBSCRIPTION_PRESS_INVITATION"] = false
                "SUBSCRIPTION_SHOW_INVITE" -> eventName["SUBSCRIPTION_PRESS_INVITE"] = false
            }
            Analytics.instance.trackEventWithValues(this, "af_purchase", eventName)
        }
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // Builds SkuDetails from JSON in string resources rather than querying the store. The
    // SkuDetails constructor throws JSONException if a string does not parse. The list always
    // holds the monthly entry plus either the yearly or the lifetime entry, matching the screen
    // type.
    private fun loadSkuDetails() {
        val sku1 = getString(R.string.monthly_subscription_json)
        val sku2Json = getString(R.string.yearly_subscription_json)
        val sku3Json = getString(R.string.lifetime_inapp_json)

        val skuDetails = ArrayList<SkuDetails>()

        skuDetails.add(SkuDetails(sku1))
        if (mScreenType == ScreenType.FOR_A_YEAR) {
            skuDetails.add(SkuDetails(sku2Json))
        } else {
            skuDetails.add(SkuDetails(sku3Json))
        }

        onPurchasesUpdated(skuDetails)
    }

    private fun setUpClickListeners() {
        btn_restore!!.setOnClickListener(this)
        iv_btn_close!!.setOnClickListener(this)
    }

    // beginDelayedTransition animates the background and colour changes below. ll_year holds the
    // second option for both yearly and lifetime, so any period other than MONTH highlights it.
    private fun updatePeriodSelectionUI() {
        TransitionManager.beginDelayedTransition(clInner as ViewGroup)
        val isMonthSelected = mSelectedPeriod == SubscriptionPeriod.MONTH

        ll_monthly.background = if (isMonthSelected) {
            ContextCompat.getDrawable(this, R.drawable.bg_choose_subscription_period_selected)
        } else {
            ContextCompat.getDrawable(this, R.drawable.bg_choose_subscription_period)
        }
        tvFirstPrice.setTextColor(if (isMonthSelected) ContextCompat.getColor(this, R.color.colorWhite) else ContextCompat.getColor(this, R.color.colorTxtGray2))
        tvFirstLabel.setTextColor(if (isMonthSelected) ContextCompat.getColor(this, R.color.colorWhite) else ContextCompat.getColor(this, R.color.colorTxtGray2))

        ll_year.background = if (isMonthSelected) {
            ContextCompat.getDrawable(this, R.drawable.bg_choose_subscription_period)
        } else {
            ContextCompat.getDrawable(this, R.drawable.bg_choose_subscription_period_selected)
        }
        tvSecondPrice.setTextColor(if (isMonthSelected) ContextCompat.getColor(this, R.color.colorTxtGray2) else ContextCompat.getColor(this, R.color.colorWhite))
        tvSecondLabel.setTextColor(if (isMonthSelected) ContextCompat.getColor(this, R.color.colorTxtGray2) else ContextCompat.getColor(this, R.color.colorWhite))

        updateTrialLabels()
    }

    // Null or inactive receipts are ignored, so the screen stays open. The loop adds revenue,
    // currency and period from the SKU the user tried to buy.
    override fun onReceipt(receipt: BaseReceiptResponse?) {
        if (receipt != null && receipt.isActive) {
            if (purchasingSkuId != null && mDetails != null) {
                for (i in mDetails!!.indices) {
                    if (mDetails!![i].sku == purchasingSkuId) {
                        val afValues = HashMap<String, Any>()
                        afValues["af_revenue af"] = mDetails!![i].price
                        afValues["af_currency"] = mDetails!![i].priceCurrencyCode
                        afValues["af_duration"] = mDetails!![i].subscriptionPeriod
                        Analytics.instance.trackEventWithValues(this, "af_start_trial", afValues)
                    }
                }
            }
            safe360Prefs.subscriptionActive = receipt.isActive
            // Broadcasts the receipt so other listeners on the bus learn the new subscription
            // state.
            mEventBus.post(receipt)
            setResult(if (receipt.isActive) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    // Sends the SKU of the current selection to onClickSubscribe; a SKU that has not loaded ends
    // in a toast there.
    fun activateSubscriptionNow(view: View) {
        when (mSelectedPeriod) {
            SubscriptionPeriod.MONTH -> onClickSubscribe(mMonthSku)
            SubscriptionPeriod.YEAR -> onClickSubscribe(mYearSku)
            SubscriptionPeriod.LIFETIME -> onClickSubscribe(mLifetimeSku)
        }
    }

    // Prices default to 1.0 so the ratio below never divides by zero. Example: monthly 4990000
    // micros and yearly 29990000 give 29990000 / (4990000 * 12) * 100 = 50.08, which truncates to
    // "50" plus "%". If no yearly SKU matches, the yearly value stays 1.0 and the result is 0.
    // SKUs are recognised only by these literal ids.
    override fun onPurchasesUpdated(details: MutableList<out SkuDetails>) {
        var monthSkuPrice = 1.0
        var yearSkuPrice = 1.0
        var lifetimeSkuPrice = 1.0
        // An empty list only logs to Crashlytics and leaves the labels and selection as they were.
        if (!details.isEmpty()) {
            for (skuDetails in details) {
                Logger.logInfo(TAG, skuDetails.originalJson)
                if (skuDetails.sku == "monthly_subscription") {
                    tvFirstPrice.text = getString(R.string.monthly_subscription, skuDetails.price)
                    monthSkuPrice = java.lang.Double.parseDouble(skuDetails.priceAmountMicros.toString())
                    mMonthSku = skuDetails
                }
                if (mScreenType == ScreenType.FOR_A_YEAR) {
                    if (skuDetails.sku == "yearly_subscription") {
                        tvSecondPrice.text = getString(R.string.yearly_subscription, skuDetails.price)
                        yearSkuPrice = java.lang.Double.parseDouble(skuDetails.priceAmountMicros.toString())
                        mYearSku = skuDetails
                    }
                } else if (mScreenType == ScreenType.FOR_LIFETIME) {
                    if (skuDetails.sku == "io.syvorix.inapp.lifetime") {
                        tvSecondPrice.text = getString(R.string.lifetime_inapp_price, skuDetails.price)
                        lifetimeSkuPrice = java.lang.Double.parseDouble(skuDetails.priceAmountMicros.toString())
                        mLifetimeSku = skuDetails
                    }
                }
            }
            if (mScreenType == ScreenType.FOR_A_YEAR) {
                tvSalePercent.text = getString(R.string.save_percent, ((yearSkuPrice / (monthSkuPrice * 12)) * 100).toInt().toString()) + "%"
            } else if (mScreenType == ScreenType.FOR_LIFETIME) {
                // The lifetime screen hides the sale badge, so no percentage is computed for it.
                clSale.visibility = View.GONE
            }
            updatePeriodSelectionUI()
        } else {
            Crashlytics.log("$TAG: Troubles when onSkuDetailsReceived called while checking sku mDetails")
        }
    }

    // onCreate reads safe360Prefs right after super.onCreate, so this injection has to have run by
    // then. mEventBus is then replaced by the application's bus instance.
    override fun initViews() {
        val app = applicationContext as SafeControlApplication
        app.appComponent.inject(this)
        mEventBus = app.eventBus()
    }

    override fun initListeners() {

    }

    // Screen type arrives as an enum ordinal, and -1 means the extra is absent; an ordinal outside
    // ScreenType.values() throws. Without the extra, a stored flag alternates the screen. With 0
    // it shows yearly and stores 1, otherwise it shows lifetime and stores 0, so successive
    // openings switch between the two.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDetails = ArrayList()
        setUpClickListeners()
        appsFlayerEvent = intent.getStringExtra("APPS_FLAYER_EVENT")
        mScreenType = intent.getIntExtra(ScreenType::class.java.name, -1).let {
            if (it == -1) null else ScreenType.values()[it]
        }
        if (mScreenType == null) {
            mScreenType = if (safe360Prefs.subscriptionScreen == 0) {
                safe360Prefs.subscriptionScreen = 1
                ScreenType.FOR_A_YEAR
            } else {
                safe360Prefs.subscriptionScreen = 0
                ScreenType.FOR_LIFETIME
            }
        }
        if (appsFlayerEvent != null && appsFlayerEvent!!.isNotEmpty()) {
            val eventName = HashMap<String, Any>()
            eventName["ONBOARDING"] = appsFlayerEvent!!
            Analytics.instance.trackEventWithValues(this, "af_purchase", eventName)
        }
        if (mScreenType == ScreenType.FOR_A_YEAR) {
            // On the yearly screen ShowDelayedOffer runs after 4000 ms unless onDestroy removes it
            // first.
            ivBtnCloseHandler.postDelayed(ShowDelayedOffer(this), 4000)
        } else if (mScreenType == ScreenType.FOR_LIFETIME) {
            mSelectedPeriod = SubscriptionPeriod.LIFETIME
            tvLimitedVersion.visibility = View.VISIBLE
            tvSecondLabel.text = getString(R.string._lifetime)
        }
        ll_switch.setOnClickListener(this)
        // The listener is registered before loadSkuDetails so service callbacks reach this
        // activity.
        setSubscriptionListener(subscriptionServiceConnectionListener)
        loadSkuDetails()
    }

    override fun onDestroy() {
        // Only the yearly screen posted to the handler, so only it has callbacks to remove.
        if (mScreenType == ScreenType.FOR_A_YEAR) {
            ivBtnCloseHandler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

    override fun onBackPressed() { // back navigation is disabled on this screen
    }

    override fun onClick(v: View) {
        when {
            v === iv_btn_close -> trackCloseAndFinish()
            // The receipts of the purchases found reach onReceipt.
            v === btn_restore -> subscriptionService?.queryActivePurchases()
            // From MONTH it moves to the screen's second option; from YEAR or LIFETIME it returns
            // to MONTH.
            v === ll_switch -> {
                mSelectedPeriod = if (mSelectedPeriod == SubscriptionPeriod.MONTH && mScreenType == ScreenType.FOR_A_YEAR) {
                    SubscriptionPeriod.YEAR
                } else if (mSelectedPeriod == SubscriptionPeriod.MONTH && mScreenType == ScreenType.FOR_LIFETIME) {
                    SubscriptionPeriod.LIFETIME
                } else {
                    SubscriptionPeriod.MONTH
                }
                updatePeriodSelectionUI()
            }
        }
    }

    // Binds on every start; subscriptionService can be null until the connection completes, which
    // onClick and onClickSubscribe check.
    override fun onStart() {
        super.onStart()
        bindSubscriptionService()
    }

    fun openPrivacyPolicy(v: View) {
        startActivity(WebViewActivity.createIntent(this, "https://app.example/privacy_policy"))
    }

    fun openTermsAndConditions(v: View) {
        startActivity(WebViewActivity.createIntent(this, "http://app.example/docs/terms_of_use.html"))
    }

    // Closes as canceled without the analytics that trackCloseAndFinish sends.
    fun skipAndUseLimitedVersion(v: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // purchasingSkuId is overwritten before the checks, so a failed attempt still replaces it. A
    // toast appears when the service is not connected or no SKU is selected.
    override fun onClickSubscribe(skuDetails: SkuDetails?) {
        purchasingSkuId = skuDetails?.sku
        if (subscriptionService != null && skuDetails != null) {
            subscriptionService!!.subscribeWithDetails(this, skuDetails)
        } else {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

}
