/*
 * Holds the two values KeyboardHelper emits, chosen by its 15% screen-height threshold.
 */
package io.syvorix.safe360_2.support.keyboard;

public enum KeyboardState {

    OPEN, CLOSED

}
