/*
 * Declares no members, so it holds no state and provides nothing.
 */
package io.syvorix.safe360_2.di;

public class EmptyModule {
}
