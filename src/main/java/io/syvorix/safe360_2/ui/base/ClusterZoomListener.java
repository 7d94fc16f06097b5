/*
 * Handles a click on a map cluster by zooming the host fragment's map to fit every place in that
 * cluster.
 */
package io.syvorix.safe360_2.ui.base;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;

import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.PlaceClusterItem;

class ClusterZoomListener implements ClusterManager.OnClusterClickListener<PlaceClusterItem> {

    final BaseMapFragment host;

    ClusterZoomListener(BaseMapFragment ref) {
        host = ref;
    }

    @Override
    public boolean onClusterClick(Cluster<PlaceClusterItem> cluster) {
        // The bounds grow to include each item's position. A cluster always has at least one item,
        // so build has a point.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (PlaceClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }

        // Get the LatLngBounds
        final LatLngBounds bounds = builder.build();

        // Animate camera to the bounds
        try {
            // The padding is 100 pixels on each side. Failures such as an unready map layout are
            // only printed, not rethrown.
            host.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the click, so the default cluster behaviour does not run as
        // well.
        return true;
    }
}
