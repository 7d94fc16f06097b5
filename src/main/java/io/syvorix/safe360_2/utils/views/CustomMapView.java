/*
 * Every touch goes through a GestureDetector before the map SDK sees it, so a registered
 * OnMapViewSingleTapListener can take single taps; MapGestureListener reads the tapListener field
 * to forward them.
 */
package io.syvorix.safe360_2.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Custom google map view to support intercepting the single tap hence to decide something about map if needed
 */
public class CustomMapView extends MapView {

    /**
     * Created in a field initializer, so each constructor gets one after the MapView constructor
     * has returned.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new MapGestureListener(this));
    OnMapViewSingleTapListener tapListener;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomMapView(Context context, AttributeSet attr, int x) {
        super(context, attr, x);
    }

    public CustomMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a single tap that the listener accepts makes the detector return true, and in that
        // case the map does not receive the event.
        if (gestureDetector.onTouchEvent(ev)) {
            return true; // the listener has consumed the event
        }
        return super.dispatchTouchEvent(ev); // let the SDK deal with it
    }


    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        super.getMapAsync(callback);
    }

    public void setOnMapViewSingleTapListener(OnMapViewSingleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Returning true consumes the tap, so the map does not get it.
     */
    public interface OnMapViewSingleTapListener {
        boolean onSingleTapUp(MotionEvent e);
    }
}
