/*
 * Holds one BehaviorRelay per kind of result, and each MainView method or post method accepts its
 * argument onto one relay. BehaviorRelay replays the latest value to new subscribers, which lets
 * InterlayerFragment read membersSubject.hasValue() at any time. Many relays are reachable under
 * several public names, so one accept reaches subscribers of every alias. Receipts go to the
 * injected EventBus instead of a relay.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.syvorix.safe360_2.contact.LocalBatteryLevel;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.Members;
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status.StatusOnline;
import io.syvorix.safe360_2.analytics.Logger;

/**
 * Implements MainView by pushing each result into its own public BehaviorRelay field through accept, for
 * other components to observe.
 */
public class MainPresenter implements MainView {

    private final String tag = MainPresenter.class.getSimpleName();
    /**
     * Only showReceipt uses this EventBus.
     */
    private final EventBus repository;
    /**
     * The subject fields are not final, but the final aliases below copy their references during
     * construction. Assigning a new relay to a subject later would leave its aliases on the old
     * one. The aliases must also stay declared after the subjects, or they would capture null.
     */
    public BehaviorRelay<Members> membersSubject = BehaviorRelay.create();
    public BehaviorRelay<MembersWithPlaces> membersWithPlacesSubject = BehaviorRelay.create();
    public BehaviorRelay<String> successMessageSubject = BehaviorRelay.create();
    public BehaviorRelay<StatusOnline> statusSubject = BehaviorRelay.create();
    public BehaviorRelay<BatteryStatus> batterySubject = BehaviorRelay.create();
    public BehaviorRelay<SocketLocation> locationSubject = BehaviorRelay.create();
    public BehaviorRelay<Integer> countSubject = BehaviorRelay.create();
    public BehaviorRelay<LocalBatteryLevel> batteryStateSubject = BehaviorRelay.create();
    public BehaviorRelay<Integer> countdownSubject = BehaviorRelay.create();
    public BehaviorRelay<Integer> retrySubject = BehaviorRelay.create();
    public BehaviorRelay<Integer> pageSubject = BehaviorRelay.create();
    public BehaviorRelay<PlaceDTO> placeSubject = BehaviorRelay.create();
    public BehaviorRelay<Member> memberSubject = BehaviorRelay.create();
    public BehaviorRelay<Boolean> loadingSubject = BehaviorRelay.create();

    /**
     * The same relays under the names the screens read them by. trackMember posts to
     * countdownSubject, selectMember to retrySubject and notifyMemberLeft to pageSubject; a deleted
     * member's id goes to countSubject.
     */
    public final BehaviorRelay<Members> members = membersSubject;
    public final BehaviorRelay<Boolean> loading = loadingSubject;
    public final BehaviorRelay<BatteryStatus> batteryStatuses = batterySubject;
    public final BehaviorRelay<SocketLocation> locations = locationSubject;
    public final BehaviorRelay<MembersWithPlaces> membersWithPlaces = membersWithPlacesSubject;
    public final BehaviorRelay<StatusOnline> statusOnlines = statusSubject;
    /**
     * statusOnlines and onlineSubject both alias statusSubject, so one showStatus call reaches all
     * three names.
     */
    public final BehaviorRelay<StatusOnline> onlineSubject = statusSubject;
    public final BehaviorRelay<LocalBatteryLevel> localBatteryLevels = batteryStateSubject;
    public final BehaviorRelay<PlaceDTO> focusPlaces = placeSubject;
    public final BehaviorRelay<Integer> removedMarkerIds = countSubject;
    /**
     * Example: showCount(7) emits 7 to subscribers of countSubject, removedMarkerIds and
     * reloadSubject alike, with nothing to tell the names apart.
     */
    public final BehaviorRelay<Integer> reloadSubject = countSubject;
    public final BehaviorRelay<Integer> selectedMarkerIds = countdownSubject;
    /**
     * Both names share countdownSubject, which postProgress writes.
     */
    public final BehaviorRelay<Integer> selectedMemberSubject = countdownSubject;
    /**
     * retrySubject is written by postRetry. openMarkerIds on the next line is pageSubject, written
     * by postPage.
     */
    public final BehaviorRelay<Integer> selectMarkerIds = retrySubject;
    public final BehaviorRelay<Integer> openMarkerIds = pageSubject;
    public final BehaviorRelay<String> messageSubject = successMessageSubject;
    public final BehaviorRelay<Member> locShareSubject = memberSubject;

    /**
     * The relays exist from construction, so a subscription made before any result simply waits
     * for the first value.
     */
    public MainPresenter(EventBus repository) {
        this.repository = repository;
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void showStatus(StatusOnline statusResponse) {
        statusSubject.accept(statusResponse);
    }

    @Override
    public void showSuccess(String message) {
        successMessageSubject.accept(message);
    }

    public void postRetry(Integer message) {
        retrySubject.accept(message);
    }

    public void postPage(Integer message) {
        pageSubject.accept(message);
    }

    @Override
    public void showMembers(Members token) {
        // RxRelay rejects null with NullPointerException, here and in every other accept.
        // InterlayerFragment treats a value whose getModels() is non-null as cached data that
        // keeps the people list visible offline.
        membersSubject.accept(token);
    }

    public void postProgress(Integer message) {
        countdownSubject.accept(message);
    }

    @Override
    public void onDeviceUnregistered() {
        Logger.logDebug(tag, "Current device unregistered");
        // This emits true on loadingSubject, the relay postLoading writes. Its subscribers cannot
        // tell this from an ordinary postLoading(true).
        postLoading(true);
    }

    @Override
    public void showMembersWithPlaces(MembersWithPlaces token) {
        membersWithPlacesSubject.accept(token);
    }

    public void postLoading(boolean message) {
        loadingSubject.accept(message);
    }

    @Override
    public void showBattery(BatteryStatus batteryResponse) {
        batterySubject.accept(batteryResponse);
    }

    public void showPlace(PlaceDTO token) {
        placeSubject.accept(token);
    }

    @Override
    public void showLocation(SocketLocation locationResponse) {
        locationSubject.accept(locationResponse);
    }

    @Override
    public void showCount(Integer count) {
        countSubject.accept(count);
    }

    @Override
    public void showMember(Member member) {
        memberSubject.accept(member);
    }

    public void postBatteryState(int level, boolean isCharging) {
        // LocalBatteryLevel takes charging first and level second, the reverse of this method's
        // parameters. For example, postBatteryState(80, true) emits new LocalBatteryLevel(true,
        // 80). BatteryLocationListener calls this for each battery update.
        batteryStateSubject.accept(new LocalBatteryLevel(isCharging, level));
    }

    @Override
    public void showReceipt(BaseReceiptResponse data) {
        // Receipts are the only results sent to the EventBus instead of a relay.
        repository.post(data);
    }

    @Override
    public void onDeviceRegistered() {
        // A successful registration is only logged.
        Logger.logDebug(tag, "Current device registered");
    }

    @Override
    public void showMessage(String message) {
        // Messages only reach the log at info level under tag. Unlike showSuccess, they reach no
        // relay.
        Logger.logInfo(tag, message);
    }

}
