package io.syvorix.safe360_2.services.component.batteryAndLocation

import e.b.d.c_2

internal object BooleanEqualityPredicate : c_2<Boolean, Boolean> {

    /**
     * True when both values are the same, whichever value that is.
     */
    override fun test(t1: Boolean, t2: Boolean): Boolean {
        return t1 == t2
    }

}
