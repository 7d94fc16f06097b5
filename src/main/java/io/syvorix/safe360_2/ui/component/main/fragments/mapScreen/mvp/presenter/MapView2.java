/*
 * View contract the map presenter drives, extending MarkerDataProvider. LocationCallbacks calls
 * showLocation and showError without checking isStarted; every other call from the callback
 * classes here is made only while the presenter is started.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import android.location.Address;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocation;
import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;

public interface MapView2 extends MarkerDataProvider {
    void showLocation(Location location);
    void showError(String error);
    /**
     * latLng is the point the geocoder listener reported alongside the address list.
     */
    void showAddress(Address address, LatLng latLng);
    void showMemberAdded(Member member);
    void showMemberRemoved(Member member);
    void showMemberMoved(SocketLocation socketLocation);
    void showPlace(PlaceDTO place);
    void showRoute(UserDataJWT userData);
    void showMemberRoute(Member member);
}
