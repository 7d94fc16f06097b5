package io.syvorix.safe360_2.ui.component.subscription.defaultActivity

/**
 * The second offer beside the monthly one. Passed as its ordinal under ScreenType::class.java.name.
 */
enum class ScreenType {
    FOR_A_YEAR,
    FOR_LIFETIME
}
