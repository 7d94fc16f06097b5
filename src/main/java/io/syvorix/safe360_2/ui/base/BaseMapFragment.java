/*
 * Hosts a Google map inside a fragment, forwards the fragment lifecycle to the map view and a
 * presenter, and draws the user's own marker, member markers, clustered place markers and one
 * radius circle. onCreate builds the presenter and views, onActivityCreated finds the map view,
 * asks for the map and creates the marker maps, and onMapReady stores the map, checks the location
 * permission and builds the cluster manager. Subclasses push data through updateOwnMarker,
 * updateMemberMarker and addPlace. The selected, last-focused and pending ids decide which newly
 * added marker gets focused, and handlers clear them after a delay. Taps on the map view are
 * matched against marker hit areas in mapTapListener and routed through markerClickListener, which
 * reports OPENED and CLOSED states to an optional listener.
 */
package io.syvorix.safe360_2.ui.base;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceAffinity;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.services.component.batteryAndLocation.LatLngInterpolator;
import io.syvorix.safe360_2.ui.base.marker.MarkerState;
import io.syvorix.safe360_2.ui.base.marker.OnMarkerStateChangeListener;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.PlaceClusterItem;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.BitmapUtils;
import io.syvorix.safe360_2.utils.views.CustomMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Subclasses supply the presenter, their views and the reaction to a granted location permission;
 * the layout they inflate must hold a CustomMapView with id map_view, which onActivityCreated
 * looks up and casts.
 */
public abstract class BaseMapFragment extends BasePageFragment
        implements OnMapReadyCallback {

    /**
     * Null until onMapReady; every direct use of it in this class sits behind a null check, so
     * calls made before the map is ready return early or do nothing.
     */
    protected GoogleMap map;
    protected BasePresenter presenter;
    /**
     * Screen size in pixels, filled from the default display in onActivityCreated; it stays (0,0)
     * when the fragment has no activity at that point.
     */
    protected Point screenSize;
    protected LatLng currentPosition;
    /**
     * Member id to its marker, created in onActivityCreated as a LinkedHashMap, so
     * resetMarkerZIndex and the tap handler visit members in the order their markers were first
     * added. Only non-null markers are put in.
     */
    protected HashMap<Integer, Marker> memberMarkers;
    private HashMap<Integer, ArrayList<Integer>> memberPlaceIds;
    private CustomMapView mapView;
    /** The map view setupMapView last asked for the map, so each map view is asked once. */
    private CustomMapView requestedMapView;
    /**
     * Null until the map is ready, and replaced on each setupClusterManager call; addPlace,
     * refreshClusters and the tap handler use it directly, so they need the map to be ready first.
     */
    protected com.google.maps.android.clustering.ClusterManager<PlaceClusterItem> clusterManager;
    /**
     * The user's own marker, tagged with the UserDataJWT it was built from; updateOwnMarker adds
     * it once and afterwards only moves it and replaces its icon.
     */
    protected Marker ownMarker;
    /**
     * The last non-own marker whose info window focusMarker opened; focusOwnMarker closes that
     * window before focusing the own marker.
     */
    private Marker selectedMarker;
    /**
     * Shared by the pending-member and pending-place resets: whichever is scheduled last cancels
     * the other's waiting reset before posting its own.
     */
    Handler resetHandler;
    /**
     * Posts the reset of selectedMemberId two seconds after each focusMarker call; each new call
     * cancels the earlier post.
     */
    Handler focusHandler;
    protected View rootView2;
    /**
     * These three member ids decide which member marker gets focused when it is first added. 0
     * means none was ever set and -1 means it was cleared after a focus; updateOwnMarker focuses
     * the own marker only while all three are still 0.
     */
    protected Integer selectedMemberId = 0;
    protected Integer lastFocusedMemberId = 0;
    protected Integer pendingMemberId = 0;
    /**
     * Id of a place to centre on when its marker is first rendered; addPlaceMarker puts it back to
     * 0 once matched.
     */
    protected Integer pendingPlaceId = 0;
    /**
     * Position of a place whose rendered marker should be reported OPENED; it counts as set only
     * when both coordinates are non-zero, and goes back to (0,0) after a match.
     */
    protected LatLng pendingPlaceLatLng = new LatLng(0.0, 0.0);
    /**
     * The last marker passed to markerClickListener, including those the tap handler passes on.
     */
    public Marker lastClickedMarker;
    /** The marker of the place being edited, around which updateCircle draws its radius. */
    public Marker marker;
    /** The zoom the place marker is shown at, as last set by zoomTo. */
    public Float zoomLevel = 15f;
    /**
     * View drawn into the own marker's icon; onCreate inflates the extended layout here, and each
     * updateOwnMarker call replaces it with a fresh own-marker layout.
     */
    private View extendedMarkerView;

    /**
     * Kept so onDestroy can dismiss the dialog while it is still showing; each
     * showLocationPermissionDialog call overwrites it.
     */
    private AlertDialog permissionDialog;
    /**
     * Optional receiver of OPENED and CLOSED marker events; each use checks it for null first.
     */
    private OnMarkerStateChangeListener markerStateListener;
    /**
     * When true, a missing location permission brings up no dialog and markerClickListener ignores
     * clicks, though it still reports them as handled.
     */
    private Boolean suppressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the views, so initViews runs with it in place;
        // onActivityCreated hands it the fragment arguments later.
        initPresenter();
        initViews();
        // Throws when the fragment has no activity yet; the view is inflated without a parent.
        extendedMarkerView = ((LayoutInflater) Objects.requireNonNull(
                Objects.requireNonNull(getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.view_custom_marker_extended, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept as rootView2 for subclasses; the layout itself comes from BasePageFragment.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);

        return rootView2;
    }

    @Override

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map view is looked up in the created view and must receive onCreate with the saved
        // state before the map is requested, since MapView expects its lifecycle calls in order.
        mapView = (CustomMapView) Objects.requireNonNull(getView()).findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);

        setupMapView();

        // Without a presenter the arguments are ignored.
        if (presenter != null) {
            presenter.handleArguments(getArguments());
        }

        // Created here, so clearMemberMarkers, resetMarkerZIndex and updateMemberMarker rely on
        // onActivityCreated having run.
        memberMarkers = new LinkedHashMap<>();
        memberPlaceIds = new LinkedHashMap<>();
        screenSize = new Point();
        if (getActivity() != null) {
            // getSize reports the application display area in pixels, which can leave out system
            // decorations.
            getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        }
    }

    /**
     * Hands the map view its tap listener and asks for the map. onActivityCreated calls this
     * after mapView.onCreate, so a later call for the same map view does nothing.
     */
    protected void setupMapView() {
        if (mapView == null || mapView == requestedMapView) {
            return;
        }
        requestedMapView = mapView;
        mapView.setOnMapViewSingleTapListener(mapTapListener);
        mapView.getMapAsync(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // A cancelled request comes back with an empty grantResults array and is ignored, as are
        // other request codes.
        if (requestCode == AppConstants.PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // Only the first result is read because requestLocationPermission asks for a single
            // permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Map params = new HashMap<>();
                params.put("ANSWER", "Always");
                Analytics.INSTANCE.trackEventWithValues(getContext(), "LOCATION_POPUP_PRESSED", params);
                // initLocation calls onLocationGranted once the map is ready. The existing cluster
                // manager and its places are kept.
                initLocation();
            } else {
                // A denial is only recorded; the dialog is not shown again until initLocation runs
                // once more.
                Map params = new HashMap<>();
                params.put("ANSWER", "Don't");
                Analytics.INSTANCE.trackEventWithValues(getContext(), "LOCATION_POPUP_PRESSED", params);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first because initLocation and initMap both return early while it is
        // null. initLocation runs before initMap, so on this first call onLocationGranted runs
        // before setupClusterManager has built the cluster manager for this map.
        map = googleMap;
        initLocation();
        initMap();
    }

    /**
     * Hands on to onLocationGranted, or asks for the permission. It needs the map, which
     * onLocationGranted may draw on, so before the map is ready it does nothing: onMapReady
     * runs it once the map exists.
     */
    protected void initLocation() {
        if (map == null) {
            return;
        }
        // Either fine or coarse location is enough; checkSelfPermission needs the activity, so
        // this throws when the fragment is detached.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            onLocationGranted();
        } else {
            // While suppressed, no dialog is shown and onLocationGranted waits for a later call
            // that finds the permission granted.
            if (!suppressed) {
                showLocationPermissionDialog();
            }
        }
    }

    /**
     * Registers the map's listeners and builds the cluster manager. Before the map is ready it
     * does nothing: onMapReady runs it once the map exists.
     */
    protected void initMap() {
        if (map == null) {
            return;
        }
        // The info-window close listener is registered only when a marker-state listener was set
        // before the map became ready; setting one later does not register it.
        if (markerStateListener != null) {
            map.setOnInfoWindowCloseListener(marker -> {
                markerStateListener.onMarkerStateChanged(MarkerState.CLOSED, marker);
            });
        }
        setupClusterManager();
    }

    /**
     * A new cluster manager replaces any earlier one, so its places are not carried over. Before
     * the map is ready it does nothing: onMapReady runs it once the map exists.
     */
    protected void setupClusterManager() {
        if (map == null) {
            return;
        }
        // Each call makes a new manager with its own renderer and points the map's camera-idle,
        // marker-click and info-window-click listeners at it, replacing whatever was set before,
        // so marker taps the map itself handles go to the cluster manager rather than to
        // markerClickListener.
        clusterManager = new com.google.maps.android.clustering.ClusterManager<>(getContext(), map);
        clusterManager.setRenderer(new ClusterRenderer(getContext(), map, clusterManager));
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setInfoWindowAdapter(infoWindowAdapter);
        map.setOnInfoWindowClickListener(clusterManager);
        // Cluster taps go to ClusterZoomListener, which was built with this fragment.
        clusterManager.setOnClusterClickListener(clusterItemListener);
    }

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void onLocationGranted();

    /**
     * Empty hook; the tap handler calls it with the map coordinate under every tap on the map
     * view, before any marker is checked.
     */
    public void onLocationUpdate(LatLng location) {

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed so it does not outlive the fragment, and the map view is
        // destroyed before the fragment itself.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    protected void refreshClusters() {
        // Re-runs clustering over the items the manager holds; it needs the cluster manager, so
        // the map must be ready.
        clusterManager.cluster();
    }


    /**
     * Each member marker is removed from the map before the map of markers is cleared.
     */
    protected void clearMemberMarkers() {
        for (Marker marker : memberMarkers.values()) {
            if (marker != null) {
                marker.remove();
            }
        }
        // Each marker is taken off the map before the entries are cleared, so the next
        // updateMemberMarker call for a member adds a new marker instead of moving a removed one.
        memberMarkers.clear();
    }

    @Override
    public void onPause() {
        // The map view is paused before the fragment, the reverse of onResume.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check here: mapView is set in onActivityCreated, which runs before onResume.
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            // The map view starts before the presenter; onStop stops them in the same order, after
            // super.
            mapView.onStart();
        }
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
        if (presenter != null) {
            presenter.stop();
        }
    }

    protected void requestLocationPermission() {
        // Only fine location is asked for; the answer comes back through
        // onRequestPermissionsResult with the same request code.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                AppConstants.PERMISSION_REQUEST_CODE);
    }

    protected void showLocationPermissionDialog() {
        // Yes records the analytics event and opens the system request; No only closes the dialog.
        // The dialog is kept in permissionDialog for onDestroy.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.lbl_geoposition))
                .setMessage(getString(R.string.lbl_alert_geolocation))
                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {
                    Analytics.INSTANCE.trackEventWithSubType(getContext(), "ONBOARDING", "LOCATION_POPUP_SHOWN");
                    requestLocationPermission();
                })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(R.drawable.ic_alert_img);
        permissionDialog = builder.create();
        permissionDialog.show();
    }

    /**
     * Built once with the fill colour and no stroke, then given the new centre and radius on every
     * update.
     */
    private CircleOptions accuracyCircleOptions = null;
    /**
     * The one circle on the map; each update removes it and adds a replacement.
     */
    private Circle accuracyCircle = null;

    protected void updateAccuracyCircle(LatLng center, Double radius) {
        // A null centre leaves any existing circle as it is.
        if (center == null) {
            return;
        }
        if (accuracyCircleOptions == null) {
            accuracyCircleOptions = new CircleOptions();
            accuracyCircleOptions.center(center);
            accuracyCircleOptions.radius(radius);
            accuracyCircleOptions.fillColor(getResources().getColor(R.color.colorCircle));
            accuracyCircleOptions.strokeWidth(0f);
        }
        accuracyCircleOptions.center(center);
        accuracyCircleOptions.radius(radius);

        // The old circle is removed before the new one is added, so at most one is ever shown;
        // without a map the old one is only removed.
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        if (map != null) {
            accuracyCircle = map.addCircle(accuracyCircleOptions);
        }
    }

    /**
     * Draws the radius circle around the place; it is the one circle updateAccuracyCircle keeps.
     */
    public void updateCircle(LatLng center, Double radius) {
        updateAccuracyCircle(center, radius);
    }

    /**
     * Moves the place marker to position, adding one there when there is none yet, and takes the
     * radius circle and the camera along.
     */
    public void updateMarkerPosition(LatLng position) {
        if (map == null) {
            return;
        }
        // The first call adds the marker anchored near its bottom centre; later calls only move
        // it.
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(position).anchor(0.5f, 0.8f));
        } else {
            marker.setPosition(position);
        }
        // The circle follows only if one was drawn before, keeping its radius; then the camera
        // centres on the marker at zoomLevel. Example: after zoomTo(16f), moving the marker
        // animates the camera to its new position at zoom 16.
        if (accuracyCircleOptions != null) {
            updateCircle(position, accuracyCircleOptions.getRadius());
        }
        updateMarkerCircle(marker, zoomLevel);
    }

    /**
     * Centres the camera on the place marker at zoom, which is chosen so its circle fits.
     */
    public void updateMarkerCircle(Marker marker, Float zoom) {
        if (marker != null) {
            // A null marker leaves the camera where it is; animateCameraTo also needs the map.
            animateCameraTo(marker.getPosition(), zoom);
        }
    }

    /**
     * Keeps zoom for the place marker and zooms the camera to it.
     */
    public void zoomTo(Float zoom) {
        // CameraUpdateFactory.zoomTo keeps the current camera target, so only the zoom changes
        // now; the marker is centred again on its next move or address change.
        zoomLevel = zoom;
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    /**
     * Once the place's address is shown, the camera comes back to its marker.
     */
    public void onAddressChanged() {
        // Uses the zoom last stored by zoomTo, which is 15 until then.
        updateMarkerCircle(marker, zoomLevel);
    }

    /**
     * A place is added when its location has both coordinates and it is not hidden, and either it
     * is not at (0,0) or its type is null or 1. For example, a place at (0,0) with type 2 is
     * skipped, while the same place with type 1 is added. clusterManager.cluster() runs even when
     * nothing was added.
     */
    protected void addPlace(PlaceDTO place) {
        if (place.getLocation() != null
                && place.getLocation().getLatitude() != null &&
                place.getLocation().getLongitude() != null && !place.is_hidden()) {
            if (place.getLocation().getLatitude() != 0.0 || place.getLocation().getLongitude() != 0.0
                    || (place.getPlaceType() == null || place.getPlaceType() == 1)) {
                // The item wraps the place, and ClusterRenderer later styles its marker through
                // addPlaceMarker; clusterManager must exist, so this needs the map to be ready.
                clusterManager.addItem(new PlaceClusterItem(place));
            }
        }
        clusterManager.cluster();
    }

    protected void updateOwnMarker(UserDataJWT user) {
        // Returns early when the fragment is detached, when the user has no position or before the
        // map is ready.
        if (getActivity() == null) {
            return;
        }
        if (user.getLatLng() == null || map == null) {
            return;
        }
        // A new own-marker layout replaces extendedMarkerView on each call and shows the user's
        // avatar.
        extendedMarkerView = ((LayoutInflater) Objects.requireNonNull(getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.view_custom_marker_own, null);

        ((CircleImageView) extendedMarkerView.findViewById(R.id.img_profile))
                .setImageBitmap(user.getAvatar());
        // An existing marker slides to the new position over five seconds; otherwise a marker is
        // added, tagged with the user and, when no member is selected, last focused or pending
        // (all three ids 0), raised and focused at zoom 15.
        if (ownMarker != null) {
            animateMarker(ownMarker, user.getLatLng());
        } else {
            MarkerOptions options = new MarkerOptions()
                    .position(user.getLatLng())
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapUtils.viewToBitmap(extendedMarkerView)))
                    .infoWindowAnchor(1.55f, 1.0f);
            ownMarker = map.addMarker(options);
            ownMarker.setTag(user);
            if (selectedMemberId == 0 && lastFocusedMemberId == 0 && pendingMemberId == 0) {
                resetMarkerZIndex();
                ownMarker.setZIndex(1.0f);
                focusMarker(ownMarker, 15f);
            }
        }
        // The icon is set on every call, also just after adding, so a changed avatar reaches the
        // existing marker.
        ownMarker.setIcon(BitmapDescriptorFactory
                .fromBitmap(BitmapUtils.viewToBitmap(extendedMarkerView)));
        // Calling showInfoWindow on an open window redraws it, so the window picks up the new
        // data.
        if (ownMarker != null && ownMarker.isInfoWindowShown()) {
            ownMarker.showInfoWindow();
        }
    }

    protected void focusOwnMarker(UserDataJWT user) {
        // Does nothing when the user has no position. Otherwise the last opened window closes, own
        // and member markers drop to z 0 and the own marker rises to 1; focusMarker ignores a null
        // ownMarker and never opens the own marker's window.
        if (user.getLatLng() != null) {
            if (selectedMarker != null) {
                selectedMarker.hideInfoWindow();
            }
            resetMarkerZIndex();
            if (ownMarker != null) {
                ownMarker.setZIndex(1.0f);
            }
            focusMarker(ownMarker, 15f);
        }
    }

    protected void updateMemberMarker(Member member) {
        // Hidden members are skipped, leaving any marker they already have unchanged; the rest
        // runs on the UI thread because it builds views and changes markers.
        if (getActivity() != null && !member.getIsHidden()) {
            getActivity().runOnUiThread(() -> {

                    // The member must have a last location; its coordinates become the marker's
                    // target.
                    LatLng position = new LatLng(
                            member.getLastLocation().getLatitude(),
                            member.getLastLocation().getLongitude());
                    LayoutInflater layoutInflater = (LayoutInflater) Objects.requireNonNull(
                            getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                    // A new marker view is inflated for each update and drawn into the icon
                    // bitmap.
                    View markerView = layoutInflater.inflate(R.layout.view_custom_marker, null);

                    ImageView onlineIcon = (ImageView) markerView.findViewById(R.id.img_online2);
                    ImageView profile = (ImageView) markerView.findViewById(R.id.img_profile);
                    ImageView placeMarkerBackground = (ImageView)
                            markerView.findViewById(R.id.img_map_place_marker);
                    ImageView placeMarkerLogo = (ImageView)
                            markerView.findViewById(R.id.img_map_place_logo_marker);
                    profile.setImageBitmap(member.getProfileImage());
                    // Only the first place affinity can become a badge; with none, the badge views
                    // are made invisible, which keeps their space in the layout.
                    if (member.getPlaceAffinity() != null && member.getPlaceAffinity().size() > 0
                            && member.getPlaceAffinity().get(0) != null) {
                        if (((PlaceAffinity) member.getPlaceAffinity().get(0)).getPlaceImage() == null) {
                            // When the affinity has no image, the badge uses the cluster item's
                            // place with the affinity's id, if the map has one.
                            PlaceDTO placeDTO = null;
                            // The search runs over every item the cluster manager holds; without a
                            // manager no badge is set here.
                            if (clusterManager != null) {
                                for (PlaceClusterItem item : clusterManager.getAlgorithm().getItems()) {
                                    if (Objects.equals(item.getPlace().getId(), ((PlaceAffinity) member.getPlaceAffinity().get(0)).getId())) {
                                        placeDTO = item.getPlace();
                                        break;
                                    }
                                }
                            }
                            // A hidden place gets no badge. The background colour must be a string
                            // Color.parseColor accepts, such as #1E88E5, or it throws.
                            if (placeDTO != null && !placeDTO.is_hidden()) {
                                placeMarkerBackground.setVisibility(View.VISIBLE);
                                placeMarkerLogo.setVisibility(View.VISIBLE);
                                placeMarkerLogo.setImageBitmap(
                                        placeDTO.getPlaceImage());
                                placeMarkerBackground.setImageDrawable(
                                        new ColorDrawable(Color.parseColor(placeDTO.getPlaceIconBackground())));
                                placeMarkerLogo.setColorFilter(ContextCompat
                                        .getColor(getActivity().getBaseContext(), R.color.colorWhite));
                            }
                        } else if (!((PlaceAffinity) member.getPlaceAffinity().get(0)).is_hidden()) {
                            // When the affinity has its own image and is not hidden, its image and
                            // colour are used directly.
                            placeMarkerBackground.setVisibility(View.VISIBLE);
                            placeMarkerLogo.setVisibility(View.VISIBLE);
                            placeMarkerLogo.setImageBitmap(
                                    ((PlaceAffinity) member.getPlaceAffinity().get(0)).getPlaceImage());
                            placeMarkerBackground.setImageDrawable(
                                    new ColorDrawable(Color.parseColor(((PlaceAffinity) member.getPlaceAffinity().get(0)).getPlaceIconBackground())));
                            placeMarkerLogo.setColorFilter(ContextCompat
                                    .getColor(getActivity().getBaseContext(), R.color.colorWhite));
                        }
                    } else {
                        placeMarkerBackground.setVisibility(View.INVISIBLE);
                        placeMarkerLogo.setVisibility(View.INVISIBLE);
                    }
                    // The online dot follows getIsOnline on every update.
                    if (member.getIsOnline()) {
                        onlineIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_online));
                    } else {
                        onlineIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_offline));
                    }
                    Marker memberMarker;
                    // A member seen before keeps its marker: the icon is replaced, the marker
                    // slides to the new position over five seconds and its tag becomes the latest
                    // Member.
                    if (memberMarkers.containsKey(member.getId())) {
                        memberMarker = memberMarkers.get(member.getId());
                        infoWindowAdapter.getInfoWindow(memberMarker);
                        if (memberMarker != null) {
                            memberMarker.setIcon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapUtils.viewToBitmap(markerView)));
                            animateMarker(memberMarker, position);
                            memberMarker.setTag(member);
                        }
                    } else {
                        // When the map is null, no entry is stored, so a later update for this
                        // member adds its marker here.
                        MarkerOptions options = new MarkerOptions()
                                .position(position)
                                .icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapUtils.viewToBitmap(markerView)))
                                .infoWindowAnchor(1.55f, 1.0f);
                        if (map != null) {
                            memberMarker = map.addMarker(options);
                            memberMarker.setTag(member);
                            // For the selected member, a position at (0,0) sends the camera to the
                            // own marker instead; otherwise the member's marker is raised, its
                            // window opened, focused at zoom 15 and reported OPENED.
                            if (member.getId().equals(selectedMemberId)) {
                                if (member.getLatLng().latitude == 0 && member.getLatLng().longitude == 0 ||
                                        (member.getLatLng().latitude == 0 && member.getLatLng().longitude == 0)) {
                                    focusMarker(ownMarker, 15f);
                                } else {
                                    resetMarkerZIndex();
                                    memberMarker.setZIndex(1.0f);
                                    memberMarker.showInfoWindow();
                                    focusMarker(memberMarker, 15f);
                                    if (markerStateListener != null) {
                                        markerStateListener.onMarkerStateChanged(MarkerState.OPENED, memberMarker);
                                    }
                                }
                            }
                            // A member that was last focused or pending is focused the same way.
                            // Two seconds later both ids are set to -1; the new Handler uses the
                            // UI thread's looper since this block runs there, and rescheduling on
                            // the shared resetHandler cancels any waiting place reset.
                            if (member.getId().equals(lastFocusedMemberId) || member.getId().equals(pendingMemberId)) {
                                if (resetHandler != null) {
                                    resetHandler.removeCallbacksAndMessages(null);
                                }
                                resetHandler = new Handler();
                                resetHandler.postDelayed(() -> pendingMemberId = lastFocusedMemberId = -1, 2000);


                                resetMarkerZIndex();
                                memberMarker.setZIndex(1.0f);
                                memberMarker.showInfoWindow();
                                focusMarker(memberMarker, 15f);
                                if (markerStateListener != null) {
                                    markerStateListener.onMarkerStateChanged(MarkerState.OPENED, memberMarker);
                                }
                            }
                        } else {
                            memberMarker = null;
                        }
                        if (memberMarker != null) {
                            memberMarkers.put(member.getId(), memberMarker);
                        }
                    }
                    // An open window is shown again so it redraws with the updated tag and icon.
                    if (memberMarker != null && memberMarker.isInfoWindowShown()) {
                        memberMarker.showInfoWindow();
                    }

            });
        }
    }

    /**
     * Fills the name, location and battery views of a marker view. Charging always shows the full
     * icon; otherwise the level picks a bucket with exclusive upper bounds: 4 shows ic_battery_5,
     * 19 shows ic_battery_5_20, 20 shows ic_battery_20_40 and 100 shows ic_battery_80_100. Above
     * 100 no icon is set, leaving the layout's own. The label is the number followed by a percent
     * sign, such as 45%.
     */
    final void bindMemberView(View markerView, String memberName,
                              String memberLocation, Integer memberBattery, boolean isCharging) {
        ImageView batteryLevel = (ImageView) markerView.findViewById(R.id.img_battery_level);

        if (isCharging) {
            batteryLevel.setImageResource(R.drawable.ic_battery_full);
        } else if (memberBattery < 5) {
            batteryLevel.setImageResource(R.drawable.ic_battery_5);
        } else if (memberBattery < 20) {
            batteryLevel.setImageResource(R.drawable.ic_battery_5_20);
        } else if (memberBattery < 40) {
            batteryLevel.setImageResource(R.drawable.ic_battery_20_40);
        } else if (memberBattery < 60) {
            batteryLevel.setImageResource(R.drawable.ic_battery_40_60);
        } else if (memberBattery < 80) {
            batteryLevel.setImageResource(R.drawable.ic_battery_60_80);
        } else if (memberBattery <= 100) {
            batteryLevel.setImageResource(R.drawable.ic_battery_80_100);
        }

        ((TextView) markerView.findViewById(R.id.lbl_name)).setText(memberName);
        ((TextView) markerView.findViewById(R.id.lbl_location)).setText(memberLocation);
        ((TextView) markerView.findViewById(R.id.lbl_battery)).setText(String.format("%s%s", memberBattery, "%"));
    }

    /**
     * Built with this fragment; setupClusterManager installs it on the map, and updateMemberMarker
     * also calls it.
     */
    private GoogleMap.InfoWindowAdapter infoWindowAdapter = new MarkerInfoWindowAdapter(this);

    /**
     * Given to each cluster manager setupClusterManager builds.
     */
    private
    com.google.maps.android.clustering.ClusterManager.OnClusterClickListener clusterItemListener = new ClusterZoomListener(this);

    /**
     * Renders the cluster manager's places: groups as cluster markers, and single places as
     * markers styled by addPlaceMarker.
     */
    class ClusterRenderer extends com.google.maps.android.clustering.view.DefaultClusterRenderer<PlaceClusterItem> {

        public ClusterRenderer(Context context, GoogleMap map, com.google.maps.android.clustering.ClusterManager<PlaceClusterItem> clusterManager) {
            super(context, map, clusterManager);
        }

        // Only groups of more than two places are drawn as a cluster
        @Override
        protected boolean shouldRenderAsCluster(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster) {
            // Example: two places in one cell are drawn as two place markers, while three become a
            // single cluster marker.
            return cluster.getSize() > 2;
        }

        @Override
        protected void onBeforeClusterRendered(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster,
                         MarkerOptions markerOptions) {
            super.onBeforeClusterRendered(cluster, markerOptions);
            // Cluster markers get z-index 10, above own and member markers, which
            // resetMarkerZIndex and the focus code keep at 0 or 1.
            markerOptions.zIndex(10.0f);
        }

        @Override
        protected void onBeforeClusterItemRendered(PlaceClusterItem item, MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(item, markerOptions);
            // When this runs on the UI thread, runOnUiThread inside addPlaceMarker runs its block
            // at once, so its changes to markerOptions are in place before the marker is created.
            addPlaceMarker(item.getPlace(), markerOptions);
        }
    }

    /**
     * Styles a place marker's options. A place the cluster manager already holds, compared through
     * PlaceClusterItem.equals, gets the icon and a five-second move of the options toward its
     * location; any other place gets position, icon and the bottom-centre anchor.
     */
    protected void addPlaceMarker(PlaceDTO place, MarkerOptions options) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                LatLng position = new LatLng(place.getLocation().getLatitude(), place.getLocation().getLongitude());
                View markerView = ((LayoutInflater) Objects.requireNonNull(getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                        .inflate(R.layout.view_custom_place_marker_map, null);

                ImageView iconBackground = (ImageView) markerView.findViewById(R.id.img_place_background_marker_map);
                ImageView placeIcon = (ImageView) markerView.findViewById(R.id.img_place_logo_marker_map);

                // The logo is tinted white; the background colour is set only when the place has
                // one.
                placeIcon.setImageBitmap(place.getPlaceImage());
                placeIcon.setColorFilter(ContextCompat
                        .getColor(getActivity().getBaseContext(), R.color.colorWhite));
                if (place.getPlaceIconBackground() != null) {
                    iconBackground.setImageDrawable(
                            new ColorDrawable(Color.parseColor(place.getPlaceIconBackground())));
                }

                if (clusterManager.getAlgorithm().getItems().contains(new PlaceClusterItem(place))) {
                    if (options != null) {
                        options.icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapUtils.viewToBitmap(markerView)));
                        animateMarkerOptions(options, position);
                    }
                } else {
                    options.position(position)
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapUtils.viewToBitmap(markerView)))
                            .anchor(0.5f, 0.8f);

                }

                // For the pending place, own and member markers drop to z 0, this marker is raised
                // to 1 and the camera moves to it at zoom 17. The id is cleared now and again
                // after one second through the shared resetHandler, which cancels any waiting
                // member reset.
                if (Objects.equals(place.getId(), pendingPlaceId)) {
                    if (resetHandler != null) {
                        resetHandler.removeCallbacksAndMessages(null);
                    }
                    resetHandler = new Handler();
                    resetHandler.postDelayed(() -> pendingPlaceId = 0, 1000);

                    resetMarkerZIndex();
                    options.zIndex(1.0f);
                    animateCameraTo(position, 17f);
                    pendingPlaceId = 0;
                }

                // A pending position is matched by exact coordinate equality against the markers
                // the cluster manager has rendered; a match is reported OPENED and the pending
                // position goes back to (0,0).
                if (pendingPlaceLatLng.latitude != 0 && pendingPlaceLatLng.longitude != 0) {
                    for (Marker marker : clusterManager.getMarkerCollection().getMarkers()) {
                        if (marker.getPosition().latitude == pendingPlaceLatLng.latitude &&
                                marker.getPosition().longitude == pendingPlaceLatLng.longitude) {
                            if (markerStateListener != null) {
                                markerStateListener.onMarkerStateChanged(MarkerState.OPENED, marker);
                            }
                            pendingPlaceLatLng = new LatLng(0.0, 0.0);
                        }
                    }
                }

            });
        }
    }


    protected void animateCameraTo(LatLng position, Float zoom) {
        // Does nothing before the map is ready.
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
        }
    }

    /**
     * For a marker other than the own one whose window is closed, the window opens, the marker is
     * kept for focusOwnMarker and selectedMemberId becomes -1. Each call restarts the two-second
     * timer that also sets selectedMemberId to -1. A null marker or a missing map does nothing.
     */
    protected void focusMarker(Marker marker, Float zoom) {
        if (marker != null && map != null) {
            if (!marker.isInfoWindowShown() && !marker.equals(ownMarker)) {
                selectedMarker = marker;
                marker.showInfoWindow();
                selectedMemberId = -1;
            }
            if (focusHandler != null) {
                focusHandler.removeCallbacksAndMessages(null);
            }
            focusHandler = new Handler();
            focusHandler.postDelayed(() -> selectedMemberId = -1, 2000);

            // The camera moves only when the marker's screen y is over 300 px, it lies outside the
            // visible region, or the zoom is not exactly the one asked for. Example: a visible
            // marker at y 200 with the camera already at zoom 15 stays put for focusMarker(marker,
            // 15f); at y 450 the camera animates to it, and MarkerInfoWindowCallback receives the
            // marker when the animation ends or is cancelled.
            if (map.getProjection().toScreenLocation(marker.getPosition()).y > 300 ||
                    !map.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition()) ||
                    map.getCameraPosition().zoom != zoom) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom),
                        new MarkerInfoWindowCallback(this, marker));
            }
        }
    }

    /**
     * Routes a click by the marker's tag: a place or untagged marker is raised, opened and
     * reported OPENED; a UserDataJWT marker is reported CLOSED; a Member marker is raised and
     * reported OPENED. The map sends its own marker clicks to the cluster manager, so this runs
     * when the tap handler calls it. Returning true marks the click as handled.
     */
    protected GoogleMap.OnMarkerClickListener markerClickListener = marker -> {
        if (!suppressed && marker != null) {
            if (marker.getTag() instanceof PlaceDTO || marker.getTag() == null) {
                resetMarkerZIndex();
                marker.setZIndex(1.0f);
                marker.showInfoWindow();
                if (markerStateListener != null) {
                    markerStateListener.onMarkerStateChanged(MarkerState.OPENED, marker);
                }
            }

            if (marker.getTag() instanceof UserDataJWT) {
                if (markerStateListener != null) {
                    markerStateListener.onMarkerStateChanged(MarkerState.CLOSED, marker);
                }
            }
            lastClickedMarker = marker;

            if (marker.getTag() != "place") {
                focusMarker(marker, 17f);
            }

            // Members rely on focusMarker having opened a closed window; other markers have
            // showInfoWindow called here.
            if (marker.getTag() instanceof Member) {
                resetMarkerZIndex();
                marker.setZIndex(1.0f);
                if (markerStateListener != null) {
                    markerStateListener.onMarkerStateChanged(MarkerState.OPENED, marker);
                }
            } else {
                resetMarkerZIndex();
                marker.setZIndex(1.0f);
                marker.showInfoWindow();
            }
        }
        return true;
    };

    /**
     * Only the own and member markers are lowered; place and cluster markers keep their z-index.
     */
    private void resetMarkerZIndex() {
        if (ownMarker != null) {
            ownMarker.setZIndex(0.0f);
        }
        for (Marker marker : memberMarkers.values()) {
            if (marker != null) {
                marker.setZIndex(0.0f);
            }
        }
    }

    /**
     * Slides the marker from its position at call time to toPosition over 5000 ms at a constant
     * rate, each frame through LinearLatLngInterpolator. Nothing cancels an earlier animator on
     * the same marker, so two calls within five seconds both set its position until the first
     * ends. Exceptions while moving are caught and dropped; AnimationEndListener receives this
     * fragment.
     */
    protected void animateMarker(final Marker marker, final LatLng toPosition) {
        LatLng startPosition = marker.getPosition();
        final LatLng finalPosition = new LatLng(toPosition.latitude, toPosition.longitude);

        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator
                .LinearLatLngInterpolator();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(5000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            try {
                float v = valueAnimator1.getAnimatedFraction();
                LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);
                marker.setPosition(newPosition);
            } catch (Exception ex) {
            }
        });
        valueAnimator.addListener(new AnimationEndListener(this));
        valueAnimator.start();
    }

    /**
     * Same timing as animateMarker, but each frame sets the position on a MarkerOptions, which
     * only affects a marker built from those options afterwards; AnimatorEndListener receives this
     * fragment.
     */
    protected void animateMarkerOptions(final MarkerOptions marker, final LatLng toPosition) {
        LatLng startPosition = marker.getPosition();
        final LatLng finalPosition = new LatLng(toPosition.latitude, toPosition.longitude);

        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator
                .LinearLatLngInterpolator();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(5000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            try {
                float v = valueAnimator1.getAnimatedFraction();
                LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);
                marker.position(newPosition);
            } catch (Exception ex) {
            }
        });

        valueAnimator.addListener(new AnimatorEndListener(this));
        valueAnimator.start();
    }

    // Maps a tap on the map view to the own, member or cluster marker whose hit area it touches
    protected CustomMapView.OnMapViewSingleTapListener mapTapListener = event -> {
        // Hit areas are in pixels: the tap covers 10 dp left and right of the touch and 10 dp
        // above it, and a marker covers 25 dp left and right of its screen point and 100 dp above.
        // Example at density 2: a marker at (500, 800) covers x 450 to 550 and y 600 to 800, and a
        // tap at (540, 790) covers x 520 to 560 and y 770 to 790, so it hits.
        Point dots = new Point((int) event.getX(), (int) event.getY());
        int width2 = (int) DimensionUtils.dpToPx(25, getContext());
        int height2 = (int) DimensionUtils.dpToPx(100, getContext());
        int rectHeight = (int) DimensionUtils.dpToPx(10, getContext());
        if (map != null) {
            Projection projection = map.getProjection();
            onLocationUpdate(projection.fromScreenLocation(dots));
            Rect position = new Rect(dots.x - rectHeight, dots.y - rectHeight, dots.x + rectHeight, dots.y);
            Rect ownMarkerPos = null;
            if (ownMarker != null) {
                Point ownMarkerCoords = projection.toScreenLocation(ownMarker.getPosition());
                ownMarkerPos = new Rect(ownMarkerCoords.x - width2, ownMarkerCoords.y - height2,
                        ownMarkerCoords.x + width2, ownMarkerCoords.y);
            }

            // The own marker is checked first: a hit closes its open window or passes it to
            // markerClickListener.
            if (ownMarkerPos != null && ownMarkerPos.intersect(position)) {
                if (ownMarker.isInfoWindowShown()) {
                    ownMarker.hideInfoWindow();
                } else {
                    markerClickListener.onMarkerClick(ownMarker);
                }
            } else {
                // Members are checked in the order their markers were added; the first hit toggles
                // its window and ends the search, and members checked before it with open windows
                // are closed.
                for (Marker marker : memberMarkers.values()) {
                    Point markerCoords = projection.toScreenLocation(marker.getPosition());
                    Rect markerPos = new Rect(markerCoords.x - width2, markerCoords.y - height2, markerCoords.x + width2, markerCoords.y);
                    if (markerPos.intersect(position)) {
                        if (marker.isInfoWindowShown()) {
                            marker.hideInfoWindow();
                        } else {
                            markerClickListener.onMarkerClick(marker);
                        }
                        return true;
                    } else if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    }
                }
                // Every place or cluster marker checked is reported CLOSED before its hit test;
                // the first hit is passed to markerClickListener unless its window is open, and
                // ends the search.
                for (Marker marker : clusterManager.getMarkerCollection().getMarkers()) {
                    Point markerCoords = projection.toScreenLocation(marker.getPosition());
                    Rect markerPos = new Rect(markerCoords.x - width2, markerCoords.y - height2, markerCoords.x + width2, markerCoords.y);
                    if (markerStateListener != null) {
                        markerStateListener.onMarkerStateChanged(MarkerState.CLOSED, marker);
                    }
                    if (markerPos.intersect(position)) {
                        if (!marker.isInfoWindowShown()) {
                            markerClickListener.onMarkerClick(marker);
                        }
                        return true;

                    }
                }
                // A tap that hits no marker closes the own marker's window.
                if (ownMarker != null && ownMarker.isInfoWindowShown()) {
                    ownMarker.hideInfoWindow();
                }
            }
        } else {
            // Before the map is ready the tap is left unhandled.
            return false;
        }
        return true;
    };

    /**
     * Set it before the map is ready, or the info-window close listener is never registered.
     */
    public void setMarkerStateListener(OnMarkerStateChangeListener markerStateListener) {
        this.markerStateListener = markerStateListener;
    }

    /**
     * Stops initLocation from showing the permission dialog and makes markerClickListener ignore
     * clicks.
     */
    public void setSuppressed(Boolean suppressed) {
        this.suppressed = suppressed;
    }

    public Boolean getSuppressed() {
        return suppressed;
    }
}
