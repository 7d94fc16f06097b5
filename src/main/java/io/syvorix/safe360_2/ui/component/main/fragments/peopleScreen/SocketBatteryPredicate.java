/*
 * A single shared RxJava BiPredicate that casts both arguments to BatteryStatus and returns
 * PeopleFragment.compareBatteryStatus for the pair; the private constructor makes INSTANCE the
 * only instance.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import io.reactivex.functions.BiPredicate;

import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;

public final class SocketBatteryPredicate implements BiPredicate {
    public static final SocketBatteryPredicate INSTANCE = new SocketBatteryPredicate();

    private SocketBatteryPredicate() {}

    @Override
    public final boolean test(Object t1, Object t2) {
        // Passing anything that is not a BatteryStatus fails here with a ClassCastException.
        return PeopleFragment.compareBatteryStatus((BatteryStatus) t1, (BatteryStatus) t2);
    }
}
