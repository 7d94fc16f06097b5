package io.syvorix.safe360_2.ui.component.subscription.yearly

import android.os.Bundle
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.events.EventBus
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.ScreenType
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity
import io.syvorix.safe360_2.util2.UserPreferences
import javax.inject.Inject

/**
 * The subscription screen with the year offer beside the monthly one.
 */
@Identifiable(id = R.layout.activity_subscription)
class YearlySubscriptionActivity : SubscriptionActivity() {

    @Inject
    lateinit var prefs: UserPreferences
    @Inject
    lateinit var eventBus: EventBus

    override fun initViews() {
        super.initViews()
        (applicationContext as SafeControlApplication).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra(ScreenType::class.java.name, ScreenType.FOR_A_YEAR.ordinal)
        super.onCreate(savedInstanceState)
    }
}
