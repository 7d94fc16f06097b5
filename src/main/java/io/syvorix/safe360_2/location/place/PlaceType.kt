/*
 * Place categories, each with a fixed integer code from 1 to 7.
 */
package io.syvorix.safe360_2.location.place

enum class PlaceType(val code: Int) {
    DEFAULT(1),
    HOME(2),
    WORK(3),
    SCHOOL(4),
    SPORTS(5),
    ATTRACTIONS(6),
    LEISURE(7)
}
