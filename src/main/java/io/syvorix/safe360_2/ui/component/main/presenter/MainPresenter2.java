/*
 * Presents the main screen: it loads members and members-with-places, registers the device push
 * token, wires socket callbacks and forwards member and place actions. Results from
 * PlacesReadInteractor come in through two BehaviorRelays. loadMembers and loadMembersWithPlaces
 * subscribe to a relay on the Android main thread, the interactor is handed that relay, and each
 * pushed item is sent by its type to one of the callback objects. handleArguments registers the
 * token it gets from Firebase, and registerDeviceToken unregisters it on logout. onStop disposes
 * both relay subscriptions and the three managers, and a later load then starts on a fresh relay.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import android.os.Bundle;

import com.jakewharton.rxrelay2.BehaviorRelay;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.syvorix.safe360_2.data.location.ShareLocationRequest;
import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.push2.DeviceTokenManager;
import io.syvorix.safe360_2.push2.PushCallbacks;
import io.syvorix.safe360_2.receipt.ReceiptCallbacks;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.socket.SocketContract;
import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.profile2.ProfileManager;
import io.syvorix.safe360_2.repository.remote.api.models.request.push.DeviceTokenRequest;
import io.syvorix.safe360_2.repository.remote.api.models.response.Members;
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.ui.base.BasePresenter;

public class MainPresenter2 extends BasePresenter<MainView> implements MainPresenterContract {

    private final PlacesReadInteractor interactor;
    private final ProfileManager statusInteractor;
    /**
     * onStop here is the ReceiptManager. It is disposed in onStop() together with the interactor
     * and the token manager.
     */
    private final ReceiptManager onStop;
    private final DeviceTokenManager registerDeviceToken;

    /**
     * Subscriptions to the two relays. They are null until the first load, and once disposed they
     * make the next load create a new relay.
     */
    Disposable loadMembersWithPlaces;
    Disposable loadMembers;

    /**
     * The interactor pushes results into these. A BehaviorRelay replays its latest item to each
     * new subscriber.
     */
    private BehaviorRelay<Object> placesSubject;
    private BehaviorRelay<Object> membersSubject;


    /**
     * Each callback is built once with this presenter and reused for every request of its kind.
     */
    private IMemberUseCase.OnGetMembersWithPlaces deviceListener = new PlacesCallback(this);
    private SocketContract.StatusOnlineCallback onlineStatusListener = online -> getView().showStatus(online);
    private PushCallbacks.PushCallback tokenListener = new RegisterDeviceCallback(this);
    private PushCallbacks.PushResponseCallback tokenCallback = new UnregisterDeviceCallback(this);
    private ReceiptCallbacks.ReceiptListener socketCallback = new ReceiptCallback(this);
    private IMemberUseCase.OnGetMembers membersCallback = new MembersCallback(this);
    private IMemberUseCase.OnSetGlobalLocationStatusListener pageCallback = new SubscriptionCallback(this);
    private IMemberUseCase.OnDeleteMemberListener favoriteCallback = new MemberCallback(this);
    private SocketContract.BatteryCallback sessionListener = new BatteryStatusCallback(this);
    private SocketContract.LocationCallback2 connectionListener = new SocketLocationCallback(this);

    MainPresenter2(PlacesReadInteractor interactor, ProfileManager statusInteractor,
                          ReceiptManager onStop, DeviceTokenManager registerDeviceToken) {
        this.interactor = interactor;
        this.statusInteractor = statusInteractor;
        this.onStop = onStop;
        this.registerDeviceToken = registerDeviceToken;
    }

    private void loadMembers() {
        // a new relay is only created once the previous subscription is gone
        if (loadMembers == null || loadMembers.isDisposed()) {
            membersSubject = BehaviorRelay.create();
        } else {
            loadMembers.dispose();
        }

        loadMembers = membersSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) obj -> {
                    // Items are sorted by type: Members means success, a String is an error
                    // message, and anything else counts as a failure.
                    if (obj instanceof Members) {
                        membersCallback.onSuccess((Members) obj);
                    } else if (obj instanceof String) {
                        membersCallback.onError((String) obj);
                    } else {
                        membersCallback.onFailure();
                    }
                });
    }

    private void loadMembersWithPlaces() {
        // a new relay is only created once the previous subscription is gone
        if (loadMembersWithPlaces == null || loadMembersWithPlaces.isDisposed()) {
            placesSubject = BehaviorRelay.create();
        } else {
            loadMembersWithPlaces.dispose();
        }

        loadMembersWithPlaces = placesSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) obj -> {
                    if (obj instanceof MembersWithPlaces) {
                        deviceListener.onSuccess((MembersWithPlaces) obj);
                    } else if (obj instanceof String) {
                        // Unlike the members relay, an item of any other type is dropped here
                        // without a callback.
                        deviceListener.onError((String) obj);
                    }
                });
    }

    @Override
    public void start() {
        // The base start runs before the relays are subscribed.
        super.start();
        loadMembers();
        loadMembersWithPlaces();
    }

    public void reloadPlaces() {
        // This must come first, so that placesSubject is not null and already has a subscriber
        // when the interactor is handed it.
        loadMembersWithPlaces();
        interactor.getPlaceTypes(placesSubject);
    }

    public void onStop() {
        // unsubscribe members
        if (loadMembers != null && !loadMembers.isDisposed()) {
            loadMembers.dispose();
        }
        // unsubscribe places
        if (loadMembersWithPlaces != null && !loadMembersWithPlaces.isDisposed()) {
            loadMembersWithPlaces.dispose();
        }

        // The managers are disposed on every stop, not only when a subscription was live.
        registerDeviceToken.dispose();
        interactor.dispose();
        onStop.dispose();
    }

    public void registerDeviceToken() {
        // Runs on logout: unregisters through tokenCallback, while handleArguments reads the token the
        // same way and registers it through tokenListener.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task1 -> {
            // A token is used only if the task succeeded and returned a result; otherwise the else
            // branch runs.
            if (task1.isSuccessful() && task1.getResult() != null) {
                registerDeviceToken.unregisterToken(new DeviceTokenRequest(task1.getResult().getToken()), tokenCallback);
            } else {
                // Without a token there is nothing to unregister: the logout goes on.
                getView().onDeviceUnregistered();
                if (isStarted()) {
                    // The message is shown only while started, but onDeviceUnregistered above is
                    // called in any state.
                    getView().showMessage("Something went wrong while device token registration");
                }
            }
        });
    }

    @Override
    public void handleArguments(final Bundle args) {
        super.handleArguments(args);

        // Page 0 with size 100 is requested at once. The token lookup below finishes later and on
        // its own.
        loadMembersPage(0, 100);

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task1 -> {
            if (task1.isSuccessful() && task1.getResult() != null) {
                sendDeviceToken(task1.getResult().getToken());
            } else {
                // On failure nothing is registered and no retry is made; only a message appears,
                // and only while started.
                if (isStarted()) {
                    getView().showMessage("Something went wrong while device token registration");
                }
            }
        });
    }

    public void loadMembersPage(final Integer page, final Integer size) {
        // This resubscribes first, so membersSubject exists before the interactor is handed it.
        loadMembers();
        interactor.getPlaceMembers(page, size, membersSubject);
    }

    public void onStatusChanged(final ProfileCallbacks.ProfileCallback callback) {
        statusInteractor.loadSelfProfile(callback);
    }

    public void subscribeSockets(final SocketsService service) {
        // A null service is ignored. Otherwise the battery, location and online-status callbacks
        // are each handed over once.
        if (service != null) {
            service.sendCommand(sessionListener);
            service.sendEvent(connectionListener);
            service.sendRequest(onlineStatusListener);
        }
    }

    public void sendDeviceToken(String token) {
        registerDeviceToken.registerToken(new DeviceTokenRequest(token), tokenListener);
    }

    public void updateProgress(Integer placeId, Integer count) {
        // The count (the removed member) is shown once the delete succeeded: the members reload
        // it starts would otherwise race the delete and could list the member again.
        interactor.loadPlace(placeId, new SubscriptionCallback(this) {
            @Override
            public void onSuccess(io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess data) {
                super.onSuccess(data);
                // The guard skips showCount when the view is not started.
                if (isStarted()) getView().showCount(count);
            }
        });
    }

    public void updateNotificationState(Integer placeId, Boolean subscribe) {
        // The result is reported to favoriteCallback, the shared listener built at construction.
        interactor.shareLocationForPlace(placeId, new ShareLocationRequest(subscribe), favoriteCallback);
    }

    /**
     * The names the screens call these by.
     */
    public void loadMembers(Integer page, Integer size) {
        // Each method below only forwards to the method above that does the work.
        loadMembersPage(page, size);
    }

    public void refresh() {
        reloadPlaces();
    }

    /**
     * Called whenever the places list changes, so the map's members-with-places are reloaded.
     */
    public void hide() {
        reloadPlaces();
    }

    public void addListener(ProfileCallbacks.ProfileCallback callback) {
        onStatusChanged(callback);
    }

    public void setLocationSharing(Integer memberId, Boolean share) {
        updateNotificationState(memberId, share);
    }

    public void removeMember(Integer memberId, Integer userId) {
        updateProgress(memberId, userId);
    }
}
