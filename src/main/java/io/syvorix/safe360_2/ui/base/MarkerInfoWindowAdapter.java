/*
 * Builds the complete info-window view for a map marker from the object stored as its tag, using
 * the fragment's layout inflater and its shared bindMemberView helper. A Member tag gets the
 * member layout with a place or address line, battery, online icon and profile image. A
 * UserDataJWT tag gets the own-user layout. Any other tag, including null, yields a null view.
 */
package io.syvorix.safe360_2.ui.base;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Supplies the inflater, strings, activity resources and the row-binding method that both
     * branches use.
     */
    final BaseMapFragment fragment;

    MarkerInfoWindowAdapter(BaseMapFragment baseMapFragment) {
        fragment = baseMapFragment;
    }

    @Override public View getInfoWindow(Marker marker) {
        View v = null;
        if ((marker.getTag() instanceof Member)) {
            v = fragment.getLayoutInflater().inflate(R.layout.view_custom_marker_extended, null);
            Member tag = (Member) marker.getTag();
            String addressLine = "";
            // The first place affinity is used only when the list is non-empty and its first entry
            // is non-null and not hidden. For example, a hidden first place falls through to the
            // address branch below.
            if (tag.getPlaceAffinity() != null && tag.getPlaceAffinity().size() > 0 && tag.getPlaceAffinity().get(0) != null && !tag.getPlaceAffinity().get(0).is_hidden()) {
                // With no attached activity the address line stays the empty string.
                if (fragment.getActivity() != null) {
                    addressLine = fragment.getActivity().getResources().getString(R.string.at_the_place_name, tag.getPlaceAffinity().get(0).getName());
                }
            } else {
                // Here the unknown label is used only when there is no address object at all.
                addressLine = tag.getAddress() != null ? tag.getAddress().getAddressLine(0) : fragment.getString(R.string.unknown);
            }
            fragment.bindMemberView(v, tag.getName(), addressLine, tag.getBatteryLvl(), tag.getIsCharging());
            ((ImageView) v.findViewById(R.id.iv_online)).setImageResource(tag.getIsOnline() ? R.drawable.ic_online : R.drawable.ic_offline);
            if (tag.getProfileImage() != null) {
                ((ImageView) v.findViewById(R.id.iv_image_profile)).setImageBitmap(tag.getProfileImage());
            }
        } else if (marker.getTag() instanceof UserDataJWT) {
            v = fragment.getLayoutInflater().inflate(R.layout.view_custom_marker_extended_own, null);
            UserDataJWT tag = (UserDataJWT) marker.getTag();
            // Without a sharing state, battery and charging are bound as 0 and false.
            if (tag.getSharingState() != null) {
                // Falls back to the unknown label when there is no address or its first address line is null.
                String addressLine = tag.getAddress() != null && tag.getAddress().getAddressLine(0) != null ? tag.getAddress().getAddressLine(0) : fragment.getString(R.string.unknown);
                fragment.bindMemberView(v, tag.getName(), addressLine,
                        tag.getSharingState().getBatteryLvl(), tag.getSharingState().isCharging());
            } else {
                String addressLine = tag.getAddress() != null && tag.getAddress().getAddressLine(0) != null ? tag.getAddress().getAddressLine(0) : fragment.getString(R.string.unknown);
                fragment.bindMemberView(v, tag.getName(), addressLine, 0, false);
            }
            if (tag.getAvatar() != null) {
                ((ImageView) v.findViewById(R.id.iv_image_profile)).setImageBitmap(tag.getAvatar());
            }
            // The own marker has no online indicator
            v.findViewById(R.id.iv_online).setVisibility(View.GONE);
        }
        // A null result makes the map call getInfoContents, which also returns null, so the map
        // shows its default info window.
        return v;
    }

    @Override public View getInfoContents(Marker marker) {
        return null;
    }
}
