/*
 * Shows the signed-in user, the other members and the saved places on a Google map, and keeps them
 * current. onActivityCreated subscribes to the streams on mainActivity.scheduleSurveyWork(). Each
 * stream is observed on the main thread and feeds battery, online-status, removal, selection,
 * focus and member/place-list updates into the markers and the member list. Every subscription
 * goes into the injected disposables, which onDestroy disposes. The presenter reports back through
 * the MapView2 methods, which update the markers, the own user's data and the last known location
 * in preferences. Own-device fixes arrive through a local broadcast that is registered only
 * between onResume and onPause.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.data.user.share.location.LocationRequest2;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.events.UserSession;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.BatteryStatus;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status.StatusOnline;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.ui.base.BaseMapFragment;
import io.syvorix.safe360_2.ui.base.marker.MarkerState;
import io.syvorix.safe360_2.ui.base.marker.OnMarkerStateChangeListener;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.adapter.MemberAdapter;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter.MapPresenterImpl;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter.MapView2;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.LocationHelper;
import io.syvorix.safe360_2.util2.MapsLauncher;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.analytics.Logger;
import io.syvorix.safe360_2.support.mapping.MemberUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@Identifiable(id = R.layout.activity_main_map)
public class MapFragment extends BaseMapFragment implements MapView2, View.OnClickListener {

    /**
     * Created on the first member list and reused after that. It stays null until then, which
     * updateListVisibility and the invite-icon check allow for.
     */
    private MemberAdapter membersAdapter;

    /**
     * Set by MapFragmentInjector, as are preferences, mapPresenter, memberLocationStore and
     * disposables. subscribeToStreams and onActivityCreated dereference them without null checks.
     */
    EventBus eventBus;

    /**
     * Written by MarkerStateListener: the marker whose info window is open, otherwise null. It
     * decides what back, the route button and the invite button do.
     */
    Marker selectedMarker;

    UserPreferences preferences;

    MapPresenterImpl mapPresenter;


    MemberUpdater memberLocationStore;

    /**
     * Holds every subscription made in subscribeToStreams. Once it is disposed, the composite
     * cannot keep new subscriptions, which is why both subscribeToStreams and onDestroy check
     * isDisposed first.
     */
    io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * The last member/place list received. updateListVisibility and MarkerStateListener read it to
     * decide whether the invite button shows, and they leave the button alone while it is null.
     */
    MembersWithPlaces membersData;
    /**
     * Parsed from the stored JWT in onActivityCreated. Battery, address and session updates then
     * change this one object before each redraw of the own marker.
     */
    private UserDataJWT userData;

    /**
     * Created together with the fragment, so it already exists when selectMarker, openMarkerInfo
     * and setMarkerStateListener use it.
     */
    private OnMarkerStateChangeListener markerListener = new MarkerStateListener(this);

    MainActivity mainActivity;

    /**
     * These views are used without null checks by setClickListeners, updateListVisibility,
     * onConnectivityChanged and MarkerStateListener, so they must be bound before any of those
     * run.
     */
    Button btnInviteUser;
    Button btnMakeRote;
    RecyclerView rvMembersList;
    ImageView ivInviteBtn;
    ImageView btnCurrentPosition;
    ImageView icGamesLogo;

    /**
     * Created in onActivityCreated, registered in onResume and unregistered in onPause. onPause
     * checks it for null before unregistering.
     */
    private LocationReceiver locationReceiver;

    /**
     * Scratch lists that showMembersWithPlaces clears and refills on each call: members that have
     * no marker yet, and places that are new or have changed.
     */
    private List<Member> pendingMembers = new ArrayList<>();
    private List<PlaceDTO> pendingPlaces = new ArrayList<>();

    /**
     * A visible member acts like a tap on that member's marker, looked up by id in memberMarkers.
     * A hidden member opens the subscription screen instead, but only while the fragment is
     * attached to an activity.
     */
    private MemberAdapter.MemberClickListener memberClickListener = (member, position) -> {
        if (!member.getIsHidden()) {
            Marker marker = memberMarkers.get(member.getId());
            markerClickListener.onMarkerClick(marker);
        } else if (member.getIsHidden() && getActivity() != null) {
            startActivity(
                    new Intent(getActivity(), SubscriptionActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(getActivity())
                            .toBundle()
            );
        }
    };

    /**
     * The permission is checked before the system location setting. The method shows the dialog
     * for the first check that fails and returns false; it returns true only when both pass.
     */
    private boolean hasLocationPermission() {
        if (!LocationHelper.instance.isLocationPermissionGranted(mainActivity)) {
            showLocationPermissionDialog();
            return false;
        }
        if (!LocationHelper.instance.isLocationEnabled(mainActivity)) {
            LocationHelper.instance.showEnableLocationDialog(mainActivity);
            return false;
        }
        return true;
    }

    // Re-centres on the own marker when the last closed marker lies outside the screen.
    private void recenterIfOffScreen() {
        // A projected point with negative x or y, or beyond screenSize, counts as off screen. For
        // example, y = 2100 on a 1080x1920 screen refocuses on the own marker.
        if (map != null && lastClickedMarker != null) {
            Point screenPos = map.getProjection().toScreenLocation(lastClickedMarker.getPosition());
            if (screenPos.y > screenSize.y || screenPos.x > screenSize.x || screenPos.x < 0 || screenPos.y < 0) {
                this.focusOwnMarker(userData);
            }
        }
    }

    /**
     * All four controls share onClick, which tells them apart by view id.
     */
    private void setClickListeners() {
        btnCurrentPosition.setOnClickListener(this);
        btnMakeRote.setOnClickListener(this);
        btnInviteUser.setOnClickListener(this);
        ivInviteBtn.setOnClickListener(this);
    }

    private void setupMembersList() {
        if (preferences.isGames()) {
            icGamesLogo.setVisibility(View.VISIBLE);
        }

        // A horizontal, non-reversed list. With LinearSnapHelper, a fling settles with the nearest
        // member card centred.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvMembersList.setLayoutManager(horizontalLayoutManager);

        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(rvMembersList);

        setClickListeners();
    }

    private void subscribeToStreams() {
        // The battery, location, online-status and own-battery streams use distinctUntilChanged,
        // which compares each item only with the one just before it. For example, battery reports
        // A(50%), A(50%), B, A(50%) let through A, B, A.
        io.reactivex.disposables.Disposable statusReceiver = mainActivity
                .scheduleSurveyWork()
                .batteryStatuses
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged(BatteryPairPredicate.INSTANCE)
                .subscribe(this::updateBatteryStatus);

        io.reactivex.disposables.Disposable removalReceiver = mainActivity
                .scheduleSurveyWork()
                .removedMarkerIds
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::removeMarker);

        // Only a change in latitude or longitude reaches the presenter. The map step calls
        // updateLocation and then passes the item on unchanged.
        io.reactivex.disposables.Disposable locationReceiver = mainActivity
                .scheduleSurveyWork()
                .locations
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged((f, s) -> f.getLatitude().equals(s.getLatitude()) && f.getLongitude().equals(s.getLongitude()))
                .map(location -> {
                    mapPresenter.updateLocation(location);
                    return location;
                })
                .subscribe();

        io.reactivex.disposables.Disposable allMembersReceiver = mainActivity
                .scheduleSurveyWork()
                .membersWithPlaces
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showMembersWithPlaces);

        // Here distinctUntilChanged, using StatusOnline.equals, runs before observeOn, so repeated
        // statuses are dropped before the hop to the main thread.
        io.reactivex.disposables.Disposable sOReveicer = mainActivity
                .scheduleSurveyWork()
                .statusOnlines
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .distinctUntilChanged(StatusOnline::equals)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateMemberStatus);

        // A reading with the same level and charging flag as the previous one is skipped. Any
        // other reading is stored on userData, and the own marker image is rebuilt.
        io.reactivex.disposables.Disposable localBatteryReceiver = mainActivity
                .scheduleSurveyWork()
                .localBatteryLevels
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged((f, s) -> f.getBatteryLevel() == s.getBatteryLevel() && f.isCharging() == s.isCharging())
                .subscribe(batteryLevel -> {
                    userData.setBatteryLevel(batteryLevel);
                    mapPresenter.loadModelImage(userData);
                });

        io.reactivex.disposables.Disposable selectedMarkerReceiver = mainActivity
                .scheduleSurveyWork()
                .selectedMarkerIds
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSelectedMarkerIdChanged);

        io.reactivex.disposables.Disposable openInfoWindowReceiver = mainActivity
                .scheduleSurveyWork()
                .openMarkerIds
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openMarkerInfo);

        io.reactivex.disposables.Disposable selectMarkerReceiver = mainActivity
                .scheduleSurveyWork()
                .selectMarkerIds
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::selectMarker);

        io.reactivex.disposables.Disposable focusPlaceSubscription = mainActivity
                .scheduleSurveyWork()
                .focusPlaces
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::focusPlace);

        // This subscription has no scheduler and runs on whatever thread emits. For a UserSession,
        // the new token's payload is parsed and only its photo and name are copied into userData
        // before the own marker is redrawn.
        io.reactivex.disposables.Disposable eventBusSubscription = eventBus.asObservable()
                .subscribe(o -> {
                    if (o instanceof UserSession) {
                        UserDataJWT sessionData = JwtUtils.parseSessionPayload(((UserSession) o).getToken().getJwt(), getContext());
                        this.userData.setPhoto(sessionData.getPhoto());
                        this.userData.setName(sessionData.getName());
                        mapPresenter.loadModelImage(this.userData);
                    }
                });

        // Subscriptions are registered only while disposables.isDisposed() is false. onDestroy uses the
        // same check.
        if (!disposables.isDisposed()) {
            // Eleven subscriptions are added, one for each stream above, including
            // allMembersReceiver, which is added last.
            disposables.add(statusReceiver);
            disposables.add(removalReceiver);
            disposables.add(locationReceiver);
            disposables.add(sOReveicer);
            disposables.add(localBatteryReceiver);
            disposables.add(selectedMarkerReceiver);
            disposables.add(openInfoWindowReceiver);
            disposables.add(selectMarkerReceiver);
            disposables.add(focusPlaceSubscription);
            disposables.add(eventBusSubscription);
            disposables.add(allMembersReceiver);
        }
    }

    /**
     * With more than one adapter item, the list shows and the invite button hides. Otherwise, once
     * a member list is known, the invite button hides if a marker is selected or the list is
     * non-empty, and the list shows only if there are members. Example: zero adapter items, an
     * empty member list and no selection leave the invite button visible and the list gone. With
     * no member list yet, nothing changes.
     */
    private void updateListVisibility() {
        if (membersAdapter != null && membersAdapter.getItemCount() > 1) {
            rvMembersList.setVisibility(View.VISIBLE);
            btnInviteUser.setVisibility(View.GONE);
        } else if (membersData != null && membersData.getMembers() != null) {
            if (selectedMarker != null || !ValueChecks.isEmptyList(membersData.getMembers())) {
                btnInviteUser.setVisibility(View.GONE);
            } else {
                btnInviteUser.setVisibility(View.VISIBLE);
            }
            rvMembersList.setVisibility(!ValueChecks.isEmptyList(membersData.getMembers())
                    ? View.VISIBLE
                    : View.GONE
            );
        }
    }

    /**
     * Unknown user ids, and markers whose tag is not a Member (such as places), are ignored. The
     * location and the place affinity are applied to the Member held as the marker's tag, so the
     * tag stays current for the presenter's redraw.
     */
    private void updateMemberLocation(SocketLocation location) {
        Marker marker = memberMarkers.get(location.getUserId());
        if (marker == null || marker.getTag() == null || !(marker.getTag() instanceof Member)) return;
        Member member = (Member) marker.getTag();
        memberLocationStore.applyLocation(member, location);
        memberLocationStore.applyPlaceAffinity(member, location.getPlaceAffinity());
        mapPresenter.updateMember(member);
    }

    /**
     * Zooms to 15, opens the info window and reports OPENED, as a tap would. pendingMemberId is
     * recorded even when no marker with that id exists yet.
     */
    private void selectMarker(Integer markerId) {
        if (memberMarkers.get(markerId) != null) {
            focusMarker(memberMarkers.get(markerId), (float) 15);
            memberMarkers.get(markerId).showInfoWindow();
            if (markerListener != null)
                markerListener.onMarkerStateChanged(MarkerState.OPENED, memberMarkers.get(markerId));
        }
        pendingMemberId = markerId;
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * Back closes an open info window first. Only when no window is open does it finish the
     * activity, and only if one is attached.
     */
    public void onBackPressedInMap() {
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mainActivity must be set before subscribeToStreams, which dereferences it for every
        // stream. Handlers observed on the main thread are posted, so they run after this method
        // returns and find userData already parsed.
        super.onActivityCreated(savedInstanceState);
        setMarkerStateListener(markerListener);
        locationReceiver = new LocationReceiver();
        mainActivity = (MainActivity) getActivity();
        subscribeToStreams();
        userData = JwtUtils.parseSessionPayload(preferences.getJwtToken(), getContext());
        setupMembersList();
    }

    @Override
    public void onClick(View v) {
        // The route button opens the selected marker's position in an external maps app when its
        // tag is a Member, a PlaceDTO or null. Any other tag, or no selection, does nothing.
        switch (v.getId()) {
            case R.id.btn_make_rote:
                if (selectedMarker != null) {
                    if (selectedMarker.getTag() instanceof Member)
                        new MapsLauncher().openInMaps(selectedMarker.getPosition(), mainActivity);
                    if (selectedMarker.getTag() instanceof PlaceDTO || selectedMarker.getTag() == null)
                        new MapsLauncher().openInMaps(selectedMarker.getPosition(), mainActivity);
                }
                break;
            case R.id.iv_invite_btn: {
                // With no active subscription and two or more adapter items, the invite icon opens
                // the subscription screen and returns before the analytics event and the
                // invitation screen.
                if (!preferences.isSubscriptionActive() && membersAdapter != null && membersAdapter.getItemCount() >= 2) {
                    if (membersAdapter != null && membersAdapter.getItemCount() >= 2) {
                        startActivity(
                                new Intent(getActivity(), SubscriptionActivity.class),
                                ActivityOptions.makeSceneTransitionAnimation(getActivity())
                                .toBundle()
                        );
                    }
                    return;
                }
                Analytics.instance.trackEventWithSubType(getContext(), "INVITE_MEMBERS", "INVITE_MEMBERS_SHOW2");
                startActivity(new Intent(getActivity(), ShareInvitationCodeActivity.class));
                break;
            }
            case R.id.btn_current_position:
                // Stops after hasLocationPermission has shown its dialog. Otherwise location
                // services are refreshed before the camera moves to the own marker.
                if (!hasLocationPermission()) return;
                if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).refreshLocationServices();
                focusOwnMarker(userData);
                break;
            case R.id.btn_invite_user:
                startActivity(
                        new Intent(mainActivity, ShareInvitationCodeActivity.class),
                        ActivityOptions.makeSceneTransitionAnimation(getActivity())
                        .toBundle()
                );
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Location updates stop first, then the subscriptions are disposed before the base
        // teardown runs.
        if (mapPresenter != null) mapPresenter.stopLocationUpdates();

        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume for the action it listens to, and onPause
        // removes it, so own fixes are handled only while the fragment is resumed. After that, the
        // map re-centres if the last closed marker is off screen.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(locationReceiver, new IntentFilter("io.syvorix.safe.broadcast"));
        recenterIfOffScreen();
    }

    @Override
    public void onPause() {
        if (locationReceiver != null && getContext() != null)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initPresenter() {
        // requireNonNull throws if the fragment is not attached. After the inject call, eventBus
        // is assigned from the application session.
        SafeControlApplication application = ((SafeControlApplication) Objects.requireNonNull(getActivity()).getApplicationContext());
        application.getApiClient().inject(this);
        eventBus = application.getSession();
    }

    @Override
    protected void initViews() {
        (presenter = mapPresenter).attachView(this);
    }

    @Override
    protected void onLocationGranted() {
        // The stored location is a "lat,lng" string. For example, "52.1,21.0" moves the camera to
        // LatLng(52.1, 21.0) at zoom 10.5, unless ValueChecks treats the string as the zero
        // location.
        String[] latLng = preferences.getLastKnownLocation().split(",");
        if (!ValueChecks.isZeroLocation(preferences.getLastKnownLocation())) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])), 10.5F));
        }

        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).refreshLocationServices();
        mapPresenter.startLocationUpdates();
    }

    /**
     * Returns the map as it is; no marker is changed.
     */
    public GoogleMap resetMarkerZIndex() {
        return map;
    }

    /**
     * Like selectMarker, but zooms to 17 and records lastFocusedMemberId, which is stored whether
     * or not a marker matched.
     */
    private void openMarkerInfo(Integer markerId) {
        if (memberMarkers.get(markerId) != null) {
            focusMarker(memberMarkers.get(markerId), (float) 17);
            memberMarkers.get(markerId).showInfoWindow();
            if (markerListener != null)
                markerListener.onMarkerStateChanged(MarkerState.OPENED, memberMarkers.get(markerId));
        }
        lastFocusedMemberId = markerId;
    }

    @Override
    protected void onConnectivityChanged(Boolean aBoolean) {
        // When the flag is true, the logo's top margin becomes 40 dp; otherwise it follows
        // getToolbarOffset(). The left margin is 16 dp either way, and requestLayout applies the
        // new margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icGamesLogo.getLayoutParams();
        if (aBoolean) {
            params.setMargins((int) DimensionUtils.dpToPx(16, mainActivity), (int) DimensionUtils.dpToPx(40, mainActivity), 0, 0);
            icGamesLogo.requestLayout();
        } else  {
            params.setMargins((int) DimensionUtils.dpToPx(16, mainActivity), (int) DimensionUtils.dpToPx(getToolbarOffset(), mainActivity), 0, 0);
            icGamesLogo.requestLayout();
        }
    }

    private void removeMarker(Integer memberId) {
        // The visibility update runs before the marker is removed. The marker is then taken off
        // the map and out of memberMarkers; a missing id changes nothing. The adapter is only
        // notified here, and its member list is not changed.
        updateListVisibility();
        if (memberMarkers.get(memberId) != null) {
            Objects.requireNonNull(memberMarkers.get(memberId)).remove();
        }
        memberMarkers.remove(memberId);
        membersAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberRemoved(Member member) {
        updateMemberMarker(member);
    }

    private void onSelectedMarkerIdChanged(Integer markerId) {
        // Id 0 refocuses the camera on the own marker. Every id, 0 included, is stored in
        // selectedMemberId.
        if (markerId == 0) {
            this.focusOwnMarker(userData);
        }
        selectedMemberId = markerId;
    }

    private void focusPlace(PlaceDTO place) {
        // The camera moves only when a cluster item has the same place id. The pending id and
        // LatLng are recorded either way.
        for (PlaceClusterItem item : clusterManager.getAlgorithm().getItems()) {
            if (Objects.equals(item.getPlace().getId(), place.getId())) {
                animateCameraTo(new LatLng(place.getLocation().getLatitude(), place.getLocation().getLongitude()), (float) 17);
                break;
            }
        }
        pendingPlaceId = place.getId();
        pendingPlaceLatLng = place.getLatLng();
    }

    @Override
    public void showMemberAdded(Member member) {
        mapPresenter.updateMember(member);
    }

    private void updateBatteryStatus(BatteryStatus batteryStatus) {
        HashMap<Integer, Marker> markers = memberMarkers;
        Marker marker = markers.get(batteryStatus.getMemberId());
        // Like the status and location updates: unknown members and markers not tagged with a
        // Member are ignored; otherwise the level and charging state are applied and redrawn.
        if (marker == null || marker.getTag() == null || !(marker.getTag() instanceof Member)) return;
        Member member = (Member) marker.getTag();
        memberLocationStore.applyBattery(member, batteryStatus);
        updateMemberMarker(member);
    }

    private void updateMemberStatus(StatusOnline status) {
        // Same lookup and guards as updateMemberLocation: unknown ids and non-Member tags are
        // ignored.
        Marker marker = memberMarkers.get(status.getUserId());
        if (marker == null || marker.getTag() == null || !(marker.getTag() instanceof Member)) return;
        Member member = (Member) marker.getTag();
        memberLocationStore.applyStatus(member, status);
        updateMemberMarker(member);
    }

    private void showMembersWithPlaces(MembersWithPlaces membersWithPlacesDTO) {
        membersData = membersWithPlacesDTO;
        // Both queues are emptied on every call, so only this list's differences are acted on.
        pendingMembers.clear();
        pendingPlaces.clear();

        // Before the map is ready there is no cluster manager: the places wait for the next load.
        if (clusterManager != null) {
        List<PlaceDTO> places = membersWithPlacesDTO.getPlaces();
        // A copy of the algorithm's items, so that removeItem inside the loop does not change the
        // list being searched.
        List<PlaceClusterItem> currentClusterItems = new ArrayList<>(clusterManager.getAlgorithm().getItems());
        if (places != null) {
            for (PlaceDTO place : places) {
                PlaceClusterItem item = new PlaceClusterItem(place);
                // Matching relies on PlaceClusterItem equality through contains and indexOf. A
                // place with no match is queued as new.
                if (!currentClusterItems.contains(item)) {
                    pendingPlaces.add(place);
                } else {
                    PlaceClusterItem existingPlace = currentClusterItems.get(currentClusterItems.indexOf(item));
                    // A place with no location, on either the old or the new side, is left as it
                    // is.
                    if (existingPlace.getPlace().getLocation() == null || place.getLocation() == null) {
                        continue;
                    }
                    // A change in latitude, longitude, active URL or normal URL removes the old
                    // cluster item and queues the place again. For example, latitude 52.1 becoming
                    // 52.2 triggers a reload.
                    if (!existingPlace.getPlace().getLocation().getLatitude().equals(place.getLocation().getLatitude())
                            || !existingPlace.getPlace().getLocation().getLongitude().equals(place.getLocation().getLongitude())
                            || !existingPlace.getPlace().getActiveUrl().equals(place.getActiveUrl())
                            || !Objects.equals(existingPlace.getPlace().getNormalUrl(), place.getNormalUrl())) {
                        clusterManager.removeItem(existingPlace);
                        pendingPlaces.add(place);
                    }
                }
            }
        }
        // Clusters are refreshed before the queued places are handed to the presenter, which
        // returns each one through showPlace.
        refreshClusters();
        if (!ValueChecks.isEmptyList(pendingPlaces)) {
            addPlaceMarkers(pendingPlaces);
        }
        }

        // Members with no entry in memberMarkers are queued. A null member list clears every
        // member marker. A non-null list removes no markers for members missing from it.
        List<Member> allMembers = membersWithPlacesDTO.getMembers();
        if (allMembers != null) {
            for (Member member : allMembers) {
                if (!memberMarkers.containsKey(member.getId())) {
                    pendingMembers.add(member);
                }
            }
        } else clearMemberMarkers();

        // Photo and affinity images are requested only for the members queued above.
        if (!ValueChecks.isEmptyList(membersWithPlacesDTO.getMembers())) {
            for (Member m : pendingMembers) {
                mapPresenter.loadMemberImage(m);
                mapPresenter.loadAffinityImage(m);
            }
        }
        updateListVisibility();

        // The adapter is created and given the click listener once. It receives the full member
        // list, and it is set on the RecyclerView on every call.
        if (membersAdapter == null) {
            membersAdapter = new MemberAdapter();
            membersAdapter.setClickListener(memberClickListener);
        }
        membersAdapter.setMembers(membersWithPlacesDTO.getMembers());
        rvMembersList.setAdapter(membersAdapter);
    }

    @Override
    public void showAddress(Address address, LatLng coordinate) {
        // The distance is in metres, from Location.distanceBetween. The socket event is sent, and
        // currentPosition moves, only when there is no previous position or the new one is more
        // than 10 m away. For example, 8 m sends nothing.
        float[] distance = null;
        if (currentPosition != null) {
            distance = new float[3];
            Location.distanceBetween(currentPosition.latitude, currentPosition.longitude, coordinate.latitude, coordinate.longitude, distance);
        }
        if (getActivity() instanceof MainActivity && getActivity() != null
                && ((MainActivity) getActivity()).getSocketsService() != null
                && (distance == null || distance[0] > 10)) {
            SocketsService service = ((MainActivity) getActivity()).getSocketsService();
            if (service != null) {
                // Longitude is passed before latitude.
                service.sendEvent(new LocationRequest2(
                        coordinate.longitude,
                        coordinate.latitude));
            }
            currentPosition = coordinate;
        }
        // The own user's coordinate and address are updated and redrawn whether or not an event
        // was sent.
        userData.setLatLng(coordinate);
        userData.setAddress(address);
        mapPresenter.loadModelImage(userData);
    }

    @Override
    public void showPlace(PlaceDTO place) {
        addPlace(place);
    }

    @Override
    public void showRoute(UserDataJWT sessionData) {
        updateOwnMarker(sessionData);
    }

    @Override
    public void showLocation(Location location) {
        // The camera moves only while the stored location is still the zero location, that is,
        // before any fix has been saved. Every fix is then stored.
        if (map != null && ValueChecks.isZeroLocation(preferences.getLastKnownLocation())) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.5F));
        }
        preferences.setLastKnownLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void showError(String msg) {
        Logger.logInfo(simpleName, msg);
    }

    private void addPlaceMarkers(List<PlaceDTO> places) {
        for (PlaceDTO place : places) {
            mapPresenter.loadPlace(place);
        }
    }

    @Override
    public void showMemberMoved(SocketLocation memberLocation) {
        this.updateMemberLocation(memberLocation);
    }

    @Override
    public void showMemberRoute(Member member) {
        this.updateMemberMarker(member);
    }

    /**
     * Every fix is stored. The address search runs only for accuracy below 50 m: 35 m searches,
     * while 80 m is stored only.
     */
    public void onLocationUpdate(Location location) {
        preferences.setLastKnownLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        if (location.getAccuracy() < 50) {
            mapPresenter.searchAddress(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the Location extra under the app's key. A broadcast without it is ignored.
            Location parcelableExtra = (Location) intent.getParcelableExtra("io.syvorix.safe.location");
            if (parcelableExtra != null) {
                onLocationUpdate(parcelableExtra);
            }
        }
    }

}
