/*
 * Declares an empty interface with no members; implementing it adds no behaviour.
 */
package io.syvorix.safe360_2.e.marker;

public interface Marker2 {
}
