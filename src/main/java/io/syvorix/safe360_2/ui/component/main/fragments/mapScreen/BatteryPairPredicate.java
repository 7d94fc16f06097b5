package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import io.reactivex.functions.BiPredicate;

import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;

/**
 * Single shared, stateless two-argument check on BatteryStatus values, passed to the battery
 * stream in MapFragment.
 */
public final class BatteryPairPredicate implements BiPredicate {
    public static final BatteryPairPredicate INSTANCE = new BatteryPairPredicate();

    private BatteryPairPredicate() {}

    @Override
    public final boolean test(Object battery0, Object battery1) {
        ((BatteryStatus) battery0).isCharging();
        throw null;
    }
}
