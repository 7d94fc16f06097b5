/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package io.syvorix.safe360_2.ui.base.marker;

public interface MarkerDataProvider {
}
