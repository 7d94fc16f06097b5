/*
 * Applies socket and place updates to an existing Member. Each method writes selected fields
 * through the member's setters and returns the same instance, so calls chain and untouched fields
 * keep their values.
 */
package io.syvorix.safe360_2.support.mapping;

import io.syvorix.safe360_2.repository.remote.api.models.response.LastLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceAffinity;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status.StatusOnline;

import java.util.List;

public class MemberUpdater {

    /**
     * Replaces image, online flag and last location, building a new LastLocation from longitude
     * then latitude; a null argument throws NullPointerException.
     */
    public Member applyLocation(Member member, SocketLocation location) {
        member.setImage(location.getImage());
        member.setIsOnline(location.getIsOnline());
        member.setLastLocation(new LastLocation(location.getLongitude(), location.getLatitude()));
        return member;
    }

    public Member applyPlaceAffinity(Member member, List<PlaceAffinity> placeAffinity) {
        member.setPlaceAffinity(placeAffinity);
        return member;
    }

    /**
     * Shares image and online flag with applyLocation, so whichever runs later wins for those two
     * fields.
     */
    public Member applyStatus(Member member, StatusOnline statusOnline) {
        member.setIsOnline(statusOnline.getIsOnline());
        member.setImage(statusOnline.getImage());
        member.setLastTimeOnline(statusOnline.getLastTimeOnline());
        return member;
    }

    /**
     * The boxed flag is stored as given, null included.
     */
    public Member applyHighlight(Member member, Boolean isHighlight) {
        member.setIsHighlight(isHighlight);
        return member;
    }

    /**
     * Copies the socket battery reading, level and charging flag, into the member.
     */
    public Member applyBattery(Member member, BatteryStatus battery) {
        member.setBatteryLvl(battery.getLevel());
        member.setIsCharging(battery.isCharging());
        return member;
    }

}
