/*
 * Gesture callbacks for CustomMapView: a single tap goes to the view's tap listener, and every
 * other gesture returns false or does nothing, so the detector leaves it to the map.
 */
package io.syvorix.safe360_2.utils.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MapGestureListener implements GestureDetector.OnGestureListener {

    final CustomMapView mapView;

    MapGestureListener(CustomMapView mapView){
        this.mapView = mapView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Without a listener the tap is not consumed.
        return mapView.tapListener != null && mapView.tapListener.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
