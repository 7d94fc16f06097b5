/*
 * Presenter for the map screen that starts work on the geocoder, address resolver and image loader
 * and routes the results to a MapView2. Each request method hands its service a callback object
 * that is created once at construction and holds this presenter. The callbacks call back into
 * getView(), and every callback method except those in LocationCallbacks first checks isStarted().
 * stopLocationUpdates cancels the resolver and the geocoder only.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.geocode.Geocoder2;
import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.location.AddressResolver;
import io.syvorix.safe360_2.location.AddressResolverImpl;
import io.syvorix.safe360_2.image.ImageLoader;
import io.syvorix.safe360_2.image.ImageLoaderImpl;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.ui.base.BasePresenter;

public class MapPresenterImpl extends BasePresenter<MapView2> implements MapPresenter {

    private GeocoderImpl geocoder;

    private AddressResolverImpl addressResolver;
    /**
     * There is one callback per result kind, shared by all requests of that kind, so concurrent
     * requests of the same kind report through the same object.
     */
    private AddressResolver.LocationCallback2 locationCallbacks = new LocationCallbacks(this);

    private ImageLoaderImpl imageLoader;
    /**
     * Model image results go to showRoute, affinity images go to showMemberRoute and place images
     * go to showPlace.
     */
    private ImageLoader.ModelImageCallback routeCallbacks = new RouteCallbacks(this);
    private ImageLoader.MemberImageCallback memberCallbacks = new MemberCallbacks(this);
    private ImageLoader.MemberAffinityCallback memberLocationCallbacks = new MemberLocationCallbacks(this);
    private ImageLoader.PlaceImageCallback placeCallbacks = new PlaceCallbacks(this);

    /**
     * Resolved members arrive as showMemberRemoved and socket locations as showMemberMoved; errors
     * from both go to showError.
     */
    private AddressResolver.MemberCallback memberStatusCallbacks = new MemberStatusCallbacks(this);
    private AddressResolver.SocketLocationCallback socketLocationCallbacks = new SocketLocationCallbacks(this);

    private Geocoder2.Listener geocoderCallbacks = new GeocoderCallbacks(this);
    private Geocoder2.Tag placeSelectCallbacks = new PlaceSelectCallbacks(this);

    /**
     * Package-private, so instances come from MapPresenterFactory or other code in this package.
     */
    MapPresenterImpl(GeocoderImpl geocoder, AddressResolverImpl addressResolver, ImageLoaderImpl imageLoader) {
        this.geocoder = geocoder;
        this.addressResolver = addressResolver;
        this.imageLoader = imageLoader;
    }

    @Override
    public void handleArguments(Bundle args) {
        // Adds nothing to BasePresenter's argument handling.
        super.handleArguments(args);
    }

    public void startLocationUpdates() {
        // The location or error reaches the view through LocationCallbacks even when the presenter
        // is not started.
        addressResolver.fetchCurrentLocation(locationCallbacks);
    }

    public void loadModelImage(UserDataJWT userDataJWT) {
        imageLoader.loadModelImage(userDataJWT, routeCallbacks);
    }

    /**
     * The result reaches the view as showMemberAdded.
     */
    public void loadMemberImage(Member member) {
        imageLoader.loadMemberImage(member, memberCallbacks);
    }

    public void loadAffinityImage(Member member) {
        imageLoader.loadAffinityImage(member, memberLocationCallbacks);
    }

    public void loadPlace(PlaceDTO place) {
        imageLoader.loadPlaceImage(place, placeCallbacks);
    }

    /**
     * Cancels only the address resolver and geocoder. Image loads keep running, and their callbacks drop
     * results once the presenter is not started.
     */
    public void stopLocationUpdates() {
        addressResolver.cancel();
        geocoder.cancel();
    }

    public void searchAddress(LatLng latLng) {
        // Results arrive through GeocoderCallbacks as showAddress with the first address found, or
        // as showError.
        geocoder.reverseGeocode(latLng, geocoderCallbacks);
    }

    /**
     * The name the map screen calls this by.
     */
    public void updateLocation(SocketLocation socketLocation) {
        updateMemberLocation(socketLocation);
    }

    public void updateMemberLocation(SocketLocation socketLocation) {
        addressResolver.resolveLocation(socketLocation, socketLocationCallbacks);
    }

    public void updateMember(Member member) {
        addressResolver.resolveMember(member, memberStatusCallbacks);
    }
}
