package io.syvorix.safe360_2.analytics.tag

/**
 * Lets the owner of a swipe helper lock or free the row swipes.
 */
interface SwipeContract {
    fun setState(swipeState: SwipeState)
}
