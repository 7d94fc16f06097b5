/*
 * Modes for SwipeHelper.setState: LOCKED draws rows unshifted, NORMAL allows revealing buttons.
 */
package io.syvorix.safe360_2.analytics.tag

enum class SwipeState {
    LOCKED, NORMAL, ;
}
