package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import io.reactivex.functions.BiPredicate;

import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;

import java.util.Objects;

/**
 * Single shared, stateless two-argument check on BatteryStatus values, passed to the battery
 * stream in MapFragment.
 */
public final class BatteryPairPredicate implements BiPredicate<Object, Object> {
    public static final BatteryPairPredicate INSTANCE = new BatteryPairPredicate();

    private BatteryPairPredicate() {}

    @Override
    public final boolean test(Object battery0, Object battery1) {
        // Equal when the same member reports the same charging state and level, so only changes
        // pass on to the map.
        return Objects.equals(((BatteryStatus) battery0).isCharging(), ((BatteryStatus) battery1).isCharging())
                && Objects.equals(((BatteryStatus) battery0).getLevel(), ((BatteryStatus) battery1).getLevel())
                && Objects.equals(((BatteryStatus) battery0).getMemberId(), ((BatteryStatus) battery1).getMemberId());
    }
}
