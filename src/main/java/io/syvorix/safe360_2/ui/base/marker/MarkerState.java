/*
 * The two states a marker can be in: opened or closed.
 */
package io.syvorix.safe360_2.ui.base.marker;

public enum MarkerState {
    OPENED, CLOSED
}
