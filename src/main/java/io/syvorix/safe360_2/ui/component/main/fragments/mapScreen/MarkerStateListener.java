/*
 * Keeps MapFragment's controls in step with marker info windows by writing directly into the
 * fragment's package-private fields. OPENED makes the marker selectedMarker, hides the member list
 * and the invite icon, and shows the route button. Any other state clears selectedMarker and
 * reverses those changes. Only CLOSED records the marker as lastClickedMarker, which
 * recenterIfOffScreen checks on resume.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

import io.syvorix.safe360_2.ui.base.marker.MarkerState;
import io.syvorix.safe360_2.ui.base.marker.OnMarkerStateChangeListener;
import io.syvorix.safe360_2.util2.ValueChecks;

class MarkerStateListener implements OnMarkerStateChangeListener {
    final MapFragment fragment;

    MarkerStateListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Updates the map controls when a marker's info window opens or closes.
     *
     * @param markerState the new state of the marker
     * @param marker      the marker.
     */
    @Override
    public void onMarkerStateChanged(MarkerState markerState, Marker marker) {
        fragment.selectedMarker = markerState == MarkerState.OPENED ? marker : null;
        if (markerState == MarkerState.CLOSED) {
            fragment.lastClickedMarker = marker;
        }
        fragment.rvMembersList.setVisibility(markerState == MarkerState.OPENED ? View.INVISIBLE : View.VISIBLE);
        fragment.ivInviteBtn.setVisibility(markerState != MarkerState.OPENED ? View.VISIBLE : View.INVISIBLE);
        fragment.btnMakeRote.setVisibility(markerState == MarkerState.OPENED ? View.VISIBLE : View.GONE);

        // The invite button stays hidden while a window is open. Otherwise it shows only when the
        // known member list is empty, and it is left alone until a list has arrived.
        if (markerState == MarkerState.OPENED) {
            fragment.btnInviteUser.setVisibility(View.GONE);
        } else if (fragment.membersData != null && fragment.membersData.getMembers() != null) {
            fragment.btnInviteUser.setVisibility(ValueChecks.isEmptyList(fragment.membersData.getMembers())
                    ? View.VISIBLE
                    : View.GONE);
        }
    }
}
