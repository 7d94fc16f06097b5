package io.syvorix.safe360_2.services.component.batteryAndLocation

import c.f.a.a.a.a.b_2
import c.f.a.a.a.a.d_2
import e.b.d.f_2
import e.b.q

internal object ConnectionStatusMapper : f_2<b_2, q<Boolean>> {

    /**
     * The input value is not used; every element maps alike.
     */
    override fun apply(it: b_2): q<Boolean> {
        return d_2.a()
    }

}
