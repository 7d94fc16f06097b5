/*
 * Adapts a PlaceDTO to the Google Maps clustering ClusterItem interface, taking its position from
 * the place's location and giving no title or snippet. Identity follows the wrapped place, so two
 * wrappers of equal places compare equal and hash alike.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import com.google.maps.android.clustering.ClusterItem;

import com.google.android.gms.maps.model.LatLng;

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;

import java.util.Objects;

public class PlaceClusterItem implements ClusterItem {

    private PlaceDTO place;

    public PlaceClusterItem(PlaceDTO place) {
        this.place = place;
    }

    @Override
    public LatLng getPosition() {
        // Stays null unless the location and both coordinates are present; a place with a latitude
        // but a null longitude yields null. The place itself must be non-null here.
        LatLng latLng = null;
        if (place.getLocation() != null) {
            if (place.getLocation().getLatitude() != null && place.getLocation().getLongitude() != null) {
                latLng = new LatLng(place.getLocation().getLatitude(), place.getLocation().getLongitude());
            }
        }

        return latLng;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public PlaceDTO getPlace() {
        return place;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PlaceClusterItem.class != o.getClass()) return false;
        PlaceClusterItem that = (PlaceClusterItem) o;
        return Objects.equals(place, that.place);
    }

    @Override
    public int hashCode() {
        return Objects.hash(place);
    }
}
