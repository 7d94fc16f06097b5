/*
 * Compares two Boolean values for equality, in the form of an RxJava BiPredicate.
 */
package io.syvorix.safe360_2.services.component.batteryAndLocation

import io.reactivex.functions.BiPredicate

internal object BooleanEqualityPredicate : BiPredicate<Boolean, Boolean> {

    override fun test(t1: Boolean, t2: Boolean): Boolean {
        return t1 == t2
    }

}
