package io.syvorix.safe360_2.ui.component.subscription.defaultActivity

/**
 * The period the user has selected on the subscription screen.
 */
enum class SubscriptionPeriod {
    MONTH,
    YEAR,
    LIFETIME
}
